/*
 * Builds the content of a face-image chooser panel as a one-element array holding a single root
 * view node. The panel shows a prompt asking for a face, a caption for the sample image, a demo
 * picture, two buttons and a close control. Both buttons share one chooseImgByType callback:
 * ChooseAlbumAction passes it "album" and ChooseCameraAction passes it "camera". The close control
 * calls close directly, so the caller decides what closing means.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.withModifiers
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

/**
 * componentUxImage is handed unchanged to createVNode as the type of the demo image node, with a
 * fixed width of 634, a height of 172 and a transparent background.
 */
internal class GenPagesSelectSelectCompanionSetupClosure1x2x7(private val componentUxImage: Any, private val close: () -> Unit, private val chooseImgByType: (String) -> Unit) : () -> UTSArray<Any> {
    override fun invoke(): UTSArray<Any> {
        // Each call builds fresh nodes and fresh action objects. The close handler is wrapped with
        // the "stop" modifier, so its click does not propagate to the enclosing view.
        return utsArrayOf(
            createElementVNode("view", utsMapOf("class" to "ux-relative choose-content ux-flex ux-column ux-align-items-center ux-space-around"), utsArrayOf(
                createElementVNode("view", utsMapOf("class" to "ux-flex ux-column ux-align-items-center ux-justify-content-center"), utsArrayOf(
                    createElementVNode("text", utsMapOf("class" to "choose-content-text1"), "请添加一张人脸"),
                    createElementVNode("text", utsMapOf("class" to "choose-content-text2"), "人脸素材示例")
                )),
                createVNode(componentUxImage, utsMapOf("width" to 634, "style" to normalizeStyle(utsMapOf("background-color" to "rgba(0, 0, 0, 0)")), "height" to 172, "mode" to "aspectFill", "src" to "/static/face_demo.png"), null, 8, utsArrayOf(
                    "style"
                )),
                createElementVNode("text", utsMapOf("class" to "choose-content-btn ux-color-white", "onClick" to ChooseAlbumAction(chooseImgByType)), "从相册选择", 8, utsArrayOf(
                    "onClick"
                )),
                createElementVNode("text", utsMapOf("class" to "choose-content-btn ux-color-white", "onClick" to ChooseCameraAction(chooseImgByType), "style" to normalizeStyle(utsMapOf("margin-top" to "-30rpx", "margin-bottom" to "30rpx"))), "拍照", 12, utsArrayOf(
                    "onClick"
                )),
                createElementVNode("text", utsMapOf("class" to "demo-close ux-icons ux-color-white ux-absolute ux-top ux-right", "onClick" to withModifiers(close, utsArrayOf(
                    "stop"
                ))), toDisplayString("\ue78a"))
            ))
        )
    }
}
