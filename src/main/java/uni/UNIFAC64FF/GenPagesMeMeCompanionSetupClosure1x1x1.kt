/*
 * Builds the popup's render children: a column holding a title, an image, a description and a row
 * of cancel and confirm buttons. The image component and both button callbacks come from the
 * caller and go straight into the nodes' props, so this object keeps no state of its own and
 * returns new nodes on each call.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import io.dcloud.uniapp.vue.shared.normalizeStyle

// Content of the clear-cache confirmation popup.
internal class GenPagesMeMeCompanionSetupClosure1x1x1 : Function0<UTSArray<Any>> {
    var componentUxImage: Any
    var cancelClear: () -> Unit
    var confirmClear: () -> Unit
    constructor(componentUxImage: Any, cancelClear: () -> Unit, confirmClear: () -> Unit) : super() {
        this.componentUxImage = componentUxImage
        this.cancelClear = cancelClear
        this.confirmClear = confirmClear
    }
    override fun invoke(): UTSArray<Any> {
        // Patch flag 8 with the ["style"] list marks style as the image's only dynamic prop,
        // matching the normalizeStyle value passed to it.
        return utsArrayOf(createElementVNode("view", utsMapOf("class" to "pop-content ux-flex ux-column ux-align-items-center"), utsArrayOf<VNode>(createElementVNode("text", utsMapOf("class" to "pop-title"), "确定清除缓存吗?"), createVNode(this.componentUxImage, utsMapOf("width" to 164, "height" to 156, "style" to normalizeStyle(utsMapOf("background-color" to "rgba(0, 0, 0, 0)")), "src" to "/static/clear_icon.png"), null, 8, utsArrayOf(
            "style"
        )), createElementVNode("text", utsMapOf("class" to "pop-desc"), "清除缓存后，您缓存的图片和个人信息也将被清除，确认清除吗？"), createElementVNode("view", utsMapOf("class" to "pop-btn ux-flex ux-row ux-align-items-center ux-space-between"), utsArrayOf<VNode>(createElementVNode("text", utsMapOf("class" to "pop-btn-cancel", "onClick" to this.cancelClear), "取消"), createElementVNode("text", utsMapOf("class" to "pop-btn-confirm", "onClick" to this.confirmClear), "确定"))))))
    }
}
