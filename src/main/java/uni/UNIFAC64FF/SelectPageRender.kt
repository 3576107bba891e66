/*
 * Builds the virtual-node tree for the selection page: a header, a preview of the chosen image or
 * video, two alternative bottom bars, a row of share icons and three popups. No state is computed
 * or changed here. Every action comes in through the constructor and is only wired to onClick,
 * onCancel or onConfirm. Which parts appear depends on vData (showTab, state, showConfirm,
 * img_url) and on the global userInfo (free_num, vip_type). The chooseImgPopup and subtipPopup
 * refs are bound to the two ux-popup nodes, so once mounted those refs point at the popup
 * instances.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.createCommentVNode
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.shared.normalizeClass
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.vShow
import io.dcloud.uniapp.vue.withDirectives
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

/**
 * Implements () -> Any, so an instance can be handed over wherever a render function is expected;
 * each call builds a fresh tree from the current values.
 */
class SelectPageRender(
    private val vData: SelectData,
    private val chooseImg: () -> UTSPromise<Unit>,
    private val makeAgain: () -> Unit,
    private val saveImageToPhotosAlbum: () -> Unit,
    private val chooseImgPopup: Ref<GenUniModulesUnixUiComponentsUxPopupUxPopup?>,
    private val subtipPopup: Ref<GenUniModulesUnixUiComponentsUxPopupUxPopup?>,
    private val confirmUpload: () -> Unit,
    private val back: () -> Unit,
    private val share: (platform: Int) -> Unit,
    private val close: () -> Unit,
    private val chooseImgByType: (sourceType: String) -> Unit,
    private val openVip: () -> Unit,
    private val closeSubtip: () -> Unit
) : () -> Any {

    /**
     * Returns a Fragment flagged 64 (STABLE_FRAGMENT), whose children keep a fixed order: header,
     * page body, bottom popup for choosing an image, centred subtip popup and the consent popup.
     * The subtip popup sets canCloseByShade to false, so a tap on the shade does not dismiss it.
     * The consent popup is shown while vData.showConfirm is true, sends cancel to a closure over
     * vData and confirm to confirmUpload. Its props list ("show", "onCancel") names what gets
     * diffed on update.
     */
    override fun invoke(): Any {
        // The three component handles are resolved on every render; the image handle is also
        // passed into the choose-image popup's slot closure.
        val _component_ux_header = resolveEasyComponent("ux-header", genUniModulesUnixUiComponentsUxHeaderUxHeaderClass)
        val _component_ux_image = resolveEasyComponent("ux-image", genUniModulesUnixUiComponentsUxImageUxImageClass)
        val _component_ux_popup = resolveEasyComponent("ux-popup", genUniModulesUnixUiComponentsUxPopupUxPopupClass)
        // The header slot comes from SelectHeaderContent(back, vData), and "_" to 1 marks that
        // slot as stable. In the body, when vData.state is true, a result bar shows "make again"
        // and "save". The save button is hidden and the bar is centred when showTab is 2. Five
        // share icons then appear, each wrapping share in its own closure, so the platform number
        // passed is fixed inside each closure.
        return createElementVNode(Fragment, null, utsArrayOf(createVNode(_component_ux_header, utsMapOf("statusBarBg" to "#FFFFFF", "background" to "#FFFFFF"), utsMapOf("default" to withSlotCtx(SelectHeaderContent(back, vData)), "_" to 1), 0, null, false), createElementVNode("view", utsMapOf("class" to "ux-relative ux-body ux-flex1 ux-column ux-space-around ux-align-items-center", "style" to normalizeStyle(utsMapOf("background" to "#F5F5F5"))), utsArrayOf(
            // 提示文案
            if (unref(userInfo).free_num > 0) {
                // Shown only while free_num is above zero. For example, free_num 3 gives text
                // ending in the count 3. Flag 1 (TEXT) means only the text is re-diffed.
                createElementVNode("text", utsMapOf("key" to 0, "class" to "record-tips"), "正在免费体验，剩余" + toDisplayString(unref(userInfo).free_num) + "次！", 1 /* TEXT */)
            } else {
                // A comment node keeps this child slot filled, so the siblings after it keep their
                // positions when the branch is off.
                createCommentVNode("v-if", true)
            },
            if (!numberEquals(unref(vData).showTab, 2)) {
                // The fixed 614 by 980 image preview is shown for every showTab value except 2.
                // Flag 8 with the list "style" and "src" limits diffing to those two props.
                createVNode(_component_ux_image, utsMapOf("key" to 1, "style" to normalizeStyle(utsMapOf("border-radius" to "36rpx", "margin-top" to "64rpx")), "width" to 614, "height" to 980, "src" to unref(vData).img_url, "mode" to "aspectFill"), null, 8 /* PROPS */, utsArrayOf(
                    "style",
                    "src"
                ))
            } else {
                createCommentVNode("v-if", true)
            },
            createElementVNode("view", utsMapOf("class" to "video-p"), utsArrayOf(
                if (numberEquals(unref(vData).showTab, 2)) {
                    // When showTab is 2 the preview is a looping, autoplaying video without
                    // controls. Its poster is img_url with a snapshot query appended: t_0 asks for
                    // the frame at time 0 and f_jpg for JPEG format.
                    createElementVNode("video", utsMapOf("key" to 0, "show-center-play-btn" to "false", "show-loading" to "false", "show-play-btn" to "false", "class" to "video", "controls" to "false", "poster" to unref(vData).img_url + "?x-oss-process=video/snapshot,t_0,f_jpg", "enable-progress-gesture" to "false", "objectFit" to "cover", "src" to unref(vData).img_url, "autoplay" to "true", "loop" to "true"), null, 8 /* PROPS */, utsArrayOf(
                        "poster",
                        "src"
                    ))
                } else {
                    // A placeholder for the non-video case, keeping the single child slot of the
                    // video-p container.
                    createCommentVNode("v-if", true)
                }
            )),
            withDirectives(createElementVNode("view", utsMapOf("class" to "selcet-bot"), utsArrayOf(
                if (numberEquals(unref(userInfo).vip_type, 0)) {
                    // Users with vip_type 0 see the remaining free count in the label. Both
                    // branches call chooseImg on click.
                    createElementVNode("text", utsMapOf("key" to 0, "class" to "selcet-bot-btn", "onClick" to chooseImg), "免费体验 (剩余" + toDisplayString(unref(userInfo).free_num) + "次)", 1 /* TEXT */)
                } else {
                    createCommentVNode("v-if", true)
                },
                if (!numberEquals(unref(userInfo).vip_type, 0)) {
                    createElementVNode("text", utsMapOf("key" to 1, "class" to "selcet-bot-btn", "onClick" to chooseImg), "免费体验")
                } else {
                    // The placeholder holds the second branch slot when vip_type is 0.
                    createCommentVNode("v-if", true)
                },
                createElementVNode("text", utsMapOf("class" to "selcet-bot-txt"), "国家规定人脸照片和数据使用完毕即删除，请放心使用")
            ), 512 /* NEED_PATCH */), utsArrayOf(
                utsArrayOf(
                    vShow,
                    !unref(vData).state
                )
            )),
            withDirectives(createElementVNode("view", utsMapOf("class" to normalizeClass(utsArrayOf("selcet-bot ux-flex ux-row ux-space-between ux-align-items-center", utsMapOf("ux-justify-content-center" to numberEquals(unref(vData).showTab, 2))))), utsArrayOf(
                createElementVNode("text", utsMapOf("class" to "select-btn selcet-bot-btn-again", "onClick" to makeAgain), "再次制作"),
                withDirectives(createElementVNode("text", utsMapOf("class" to "select-btn selcet-bot-btn-save", "onClick" to saveImageToPhotosAlbum), "保存", 512 /* NEED_PATCH */), utsArrayOf(
                    utsArrayOf(
                        vShow,
                        !numberEquals(unref(vData).showTab, 2)
                    )
                ))
            ), 2 /* CLASS */), utsArrayOf(
                utsArrayOf(
                    vShow,
                    unref(vData).state
                )
            )),
            withDirectives(createElementVNode("view", utsMapOf("class" to "share ux-row ux-space-between ux-align-items-center"), utsArrayOf(
                createElementVNode("image", utsMapOf("src" to "/static/dy_share.png", "class" to "share-item", "onClick" to SelectShareAction(share)), null, 8 /* PROPS */, utsArrayOf("onClick")),
                createElementVNode("image", utsMapOf("src" to "/static/ks_share.png", "class" to "share-item", "onClick" to GenPagesSelectSelectCompanionSetupClosure1x2x3(share)), null, 8 /* PROPS */, utsArrayOf("onClick")),
                createElementVNode("image", utsMapOf("src" to "/static/wx_share.png", "class" to "share-item", "onClick" to GenPagesSelectSelectCompanionSetupClosure1x2x4(share)), null, 8 /* PROPS */, utsArrayOf("onClick")),
                createElementVNode("image", utsMapOf("src" to "/static/pyq_share.png", "class" to "share-item", "onClick" to GenPagesSelectSelectCompanionSetupClosure1x2x5(share)), null, 8 /* PROPS */, utsArrayOf("onClick")),
                createElementVNode("image", utsMapOf("src" to "/static/more_share.png", "class" to "share-item", "onClick" to GenPagesSelectSelectCompanionSetupClosure1x2x6(share)), null, 8 /* PROPS */, utsArrayOf("onClick"))
            ), 512 /* NEED_PATCH */), utsArrayOf(
                utsArrayOf(
                    vShow,
                    unref(vData).state
                )
            ))
        ), 4 /* STYLE */), createVNode(_component_ux_popup, utsMapOf("position" to "bottom", "width" to "750rpx", "ref_key" to "chooseImgPopup", "ref" to chooseImgPopup), utsMapOf("default" to withSlotCtx(GenPagesSelectSelectCompanionSetupClosure1x2x7(_component_ux_image, close, chooseImgByType)), "_" to 1), 512 /* NEED_PATCH */, null, false), createVNode(_component_ux_popup, utsMapOf("position" to "center", "ref_key" to "subtipPopup", "ref" to subtipPopup, "canCloseByShade" to false), utsMapOf("default" to withSlotCtx(GenPagesSelectSelectCompanionSetupClosure1x2x8(openVip, closeSubtip)), "_" to 1), 512 /* NEED_PATCH */, null, false), createVNode(unref(genPagesComponentCommonPopupClass), utsMapOf("show" to unref(vData).showConfirm, "title" to "温馨提示", "desc" to "需要您的同意才可以对人脸、人声等生物信息进行采集。为确保处理效果，您需要上传原始内容至云端进行处理。您上传的图片、视频或音频可能包含敏感个人信息，系统仅会在您授权同意后处理相关内容，生成的处理结果将返回至您的设备终端。在传输和存储过程中，我们会对您的信息进行严格的加密处理。这些信息仅用于为您提供本功能服务。服务完成后，系统将自动删除上述信息，不予留存。请确保照片已获得本人授权同意。", "onCancel" to GenPagesSelectSelectCompanionSetupClosure1x2x9(vData), "confirmText" to "我同意", "onConfirm" to confirmUpload), null, 8 /* PROPS */, utsArrayOf("show", "onCancel"))), 64 /* STABLE_FRAGMENT */)
    }
}
