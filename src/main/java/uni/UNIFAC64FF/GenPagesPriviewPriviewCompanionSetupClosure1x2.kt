/*
 * Builds the preview page's virtual node tree: a header, then a media area showing either an image
 * or a looping video, a save button and a row of five share icons. The media choice rests only on
 * vData.showTab: the value 2 selects the video and any other value selects the image. Save clicks
 * go straight to saveFile, and each share icon's click goes to its own closure built around the
 * same share function. The header slot content is built from back and vData, so all page actions
 * reach this tree through the constructor.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue.createCommentVNode
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import kotlin.reflect.KFunction

/**
 * Holds the page state and the callbacks the rendered nodes are wired to. A new tree is produced
 * on each invoke.
 */
class GenPagesPriviewPriviewCompanionSetupClosure1x2 (
    private val vData: PrivewData,
    private val saveFile: KFunction<Unit>,
    private val back: () -> Unit,
    private val share: (index: Int) -> Unit
) : () -> VNode {

    override fun invoke(): VNode {
        // Components are resolved on each render so the header and image nodes below can be
        // created with createVNode.
        val _component_ux_header = resolveEasyComponent("ux-header", genUniModulesUnixUiComponentsUxHeaderUxHeaderClass)
        val _component_ux_image = resolveEasyComponent("ux-image", genUniModulesUnixUiComponentsUxImageUxImageClass)
        return createElementVNode("scroll-view", utsMapOf("style" to normalizeStyle(utsMapOf("flex" to "1"))), utsArrayOf(
            createVNode(_component_ux_header, utsMapOf("statusBarBg" to "#FFFFFF", "background" to "#FFFFFF"), utsMapOf("default" to withSlotCtx(GenPagesPriviewPriviewCompanionSetupClosure1x2x1(back, vData)), "_" to 1 /* STABLE */)),
            createElementVNode("view", utsMapOf("class" to "ux-relative ux-body ux-flex1 ux-column ux-justify-content-center ux-align-items-center", "style" to normalizeStyle(utsMapOf("background" to "#F5F5F5"))), utsArrayOf(
                if (!numberEquals(unref(vData).showTab, 2)) {
                    createVNode(_component_ux_image, utsMapOf("key" to 0, "style" to normalizeStyle(utsMapOf("border-radius" to "36rpx")), "width" to 614, "height" to 930, "src" to unref(vData).img_url, "mode" to "aspectFill"), null, 8 /* PROPS */, utsArrayOf(
                        "style",
                        "src"
                    ))
                } else {
                    // A comment node keeps this child position filled when the image is hidden, so
                    // sibling positions do not shift between renders.
                    createCommentVNode("v-if", true)
                },
                createElementVNode("view", utsMapOf("class" to "video-p"), utsArrayOf(
                    if (numberEquals(unref(vData).showTab, 2)) {
                        // The poster is img_url with a fixed query suffix appended, so "a.mp4"
                        // becomes "a.mp4?x-oss-process=video/snapshot,t_0,f_jpg". The video plays
                        // muted of controls, autoplays and loops.
                        createElementVNode("video", utsMapOf("key" to 0, "show-center-play-btn" to "false", "show-loading" to "false", "show-play-btn" to "false", "class" to "video", "controls" to "false", "poster" to "" + unref(vData).img_url + "" + "?x-oss-process=video/snapshot,t_0,f_jpg", "enable-progress-gesture" to "false", "objectFit" to "cover", "src" to unref(vData).img_url, "autoplay" to "true", "loop" to "true"), null, 8 /* PROPS */, utsArrayOf(
                            "poster",
                            "src"
                        ))
                    } else {
                        createCommentVNode("v-if", true)
                    }
                )),
                createElementVNode("view", utsMapOf("class" to "selcet-bot ux-flex ux-row ux-justify-content-center ux-align-items-center"), utsArrayOf(
                    createElementVNode("text", utsMapOf("class" to "select-btn selcet-bot-btn-save", "onClick" to saveFile), "保存")
                )),
                createElementVNode("view", utsMapOf("class" to "share ux-row ux-space-between ux-align-items-center"), utsArrayOf(
                    createElementVNode("image", utsMapOf("src" to "/static/dy_share.png", "class" to "share-item", "onClick" to GenPagesPriviewPriviewCompanionSetupClosure1x2x2(share)), null, 8 /* PROPS */, utsArrayOf(
                        "onClick"
                    )),
                    createElementVNode("image", utsMapOf("src" to "/static/ks_share.png", "class" to "share-item", "onClick" to GenPagesPriviewPriviewCompanionSetupClosure1x2x3(share)), null, 8 /* PROPS */, utsArrayOf(
                        "onClick"
                    )),
                    createElementVNode("image", utsMapOf("src" to "/static/wx_share.png", "class" to "share-item", "onClick" to GenPagesPriviewPriviewCompanionSetupClosure1x2x4(share)), null, 8 /* PROPS */, utsArrayOf(
                        "onClick"
                    )),
                    createElementVNode("image", utsMapOf("src" to "/static/pyq_share.png", "class" to "share-item", "onClick" to GenPagesPriviewPriviewCompanionSetupClosure1x2x5(share)), null, 8 /* PROPS */, utsArrayOf(
                        "onClick"
                    )),
                    createElementVNode("image", utsMapOf("src" to "/static/more_share.png", "class" to "share-item", "onClick" to GenPagesPriviewPriviewCompanionSetupClosure1x2x6(share)), null, 8 /* PROPS */, utsArrayOf(
                        "onClick"
                    ))
                ))
            ), 4 /* STYLE */)
        ), 4 /* STYLE */)
    }
}
