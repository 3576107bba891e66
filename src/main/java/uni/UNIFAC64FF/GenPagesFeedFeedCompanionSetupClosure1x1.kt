/*
 * Builds the feedback form's virtual node tree each time it is invoked as a render function,
 * reading vData for text values, length counters and the image list. The desc, require and contact
 * textareas bind their values through separate input closures built around vData, and each one is
 * followed by a length counter. Selected images render through a per-item closure that receives
 * the preview and remove callbacks. After the images comes an upload tile that calls chooseImage,
 * and a final text element triggers submit. The header's default slot is built from back and
 * vData.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.*
import io.dcloud.uniapp.vue.shared.*
import io.dcloud.uts.*
import kotlin.reflect.KFunction

/**
 * Holds the shared form state and the page-level callbacks. vData is read on every render, while
 * the callbacks are only attached as handlers and are not called here. The 9-image limit on the
 * upload tile matches the 9 minus length count used by the image picker.
 */
class GenPagesFeedFeedCompanionSetupClosure1x1(
    private val vData: FeedData,
    private val chooseImage: () -> Unit,
    private val submit: KFunction<UTSPromise<Unit>>,
    private val back: () -> Unit,
    private val previewImage: (index: Number) -> Unit,
    private val removeImage: (index: Number) -> Unit
) : () -> VNode {
    /**
     * Each call builds a fresh tree from the current vData values, so once desc grows from 12 to
     * 13 characters the next render shows 13/200.
     */
    override fun invoke(): VNode {
        // Looks up the ux-header component by tag name together with its generated class.
        // createVNode below then gives it white status bar and background colours and a default
        // slot built from back and vData.
        val _component_ux_header = resolveEasyComponent("ux-header", GenUniModulesUnixUiComponentsUxHeaderUxHeaderClass);
        // The root scroll-view fills the page with flex 1. Each textarea's maxlength matches its
        // counter's denominator: 200 for desc and require, 30 for contact, so a counter such as
        // 57/200 cannot pass its limit through typing. The trailing modelValue and onInput name
        // lists mark those props as dynamic for updates. The image row maps imageList through
        // renderList with a closure that gets previewImage and removeImage. With 9 images the
        // upload tile is hidden; with 4 it shows, and chooseImage may add up to 5 more. submit is
        // attached directly as the button's click handler.
        return createElementVNode("scroll-view", utsMapOf("style" to normalizeStyle(utsMapOf("flex" to "1"))), utsArrayOf(
            createElementVNode("view", null, utsArrayOf(
                createVNode(_component_ux_header, utsMapOf("statusBarBg" to "#FFFFFF", "background" to "#FFFFFF"), utsMapOf("default" to withSlotCtx(GenPagesFeedFeedCompanionSetupClosure1x1x1(this.back, this.vData)), "_" to 1)),
                createElementVNode("view", utsMapOf("class" to "ux-relative ux-body ux-flex1 ux-column ux-align-items-center", "style" to normalizeStyle(utsMapOf("background-color" to "#F5F5F5"))), utsArrayOf(
                    createElementVNode("view", utsMapOf("class" to "middle"), utsArrayOf(
                        createElementVNode("text", utsMapOf("class" to "item-text middle-title"), "举报描述"),
                        createElementVNode("textarea", utsMapOf("type" to "text", "class" to "middle-input", "placeholder" to "请输入10个字以上的举报描述以便我们为您提供更好的帮助", "maxlength" to "200", "modelValue" to unref(this.vData).desc, "onInput" to GenPagesFeedFeedCompanionSetupClosure1x1x2(this.vData)), null, 40, utsArrayOf(
                            "modelValue",
                            "onInput"
                        )),
                        createElementVNode("text", utsMapOf("style" to normalizeStyle(utsMapOf("width" to "634rpx", "margin" to "0 auto", "text-align" to "right", "font-size" to "24rpx", "color" to "#999999"))), toDisplayString(unref(this.vData).desc.length) + "/200", 5)
                    )),
                    createElementVNode("view", utsMapOf("class" to "middle"), utsArrayOf(
                        createElementVNode("text", utsMapOf("class" to "item-text middle-title"), "处理要求"),
                        createElementVNode("textarea", utsMapOf("type" to "text", "class" to "middle-input", "placeholder" to "请输入10个字以上的举报描述以便我们为您提供更好的帮助", "maxlength" to "200", "modelValue" to unref(this.vData).require, "onInput" to GenPagesFeedFeedCompanionSetupClosure1x1x3(this.vData)), null, 40, utsArrayOf(
                            "modelValue",
                            "onInput"
                        )),
                        createElementVNode("text", utsMapOf("style" to normalizeStyle(utsMapOf("width" to "634rpx", "margin" to "0 auto", "text-align" to "right", "font-size" to "24rpx", "color" to "#999999"))), toDisplayString(unref(this.vData).require.length) + "/200", 5),
                        createElementVNode("view", utsMapOf("class" to "middle-title2 ux-flex ux-row ux-align-items-center", "style" to normalizeStyle(utsMapOf("width" to "654rpx"))), utsArrayOf(
                            createElementVNode("text", utsMapOf("class" to "item-text middle-title"), "添加照片"),
                            createElementVNode("text", utsMapOf("class" to "item-text desc-text"), "（不超过"),
                            createElementVNode("text", utsMapOf("class" to "item-text desc-text", "style" to normalizeStyle(utsMapOf("color" to "#FF0000"))), "9", 4),
                            createElementVNode("text", utsMapOf("class" to "item-text desc-text"), "张）")
                        ), 4),
                        createElementVNode("view", utsMapOf("class" to "ux-flex ux-row", "style" to normalizeStyle(utsMapOf("flex-wrap" to "wrap", "width" to "654rpx"))), utsArrayOf(
                            createElementVNode(Fragment, null, RenderHelpers.renderList(unref(this.vData).imageList, GenPagesFeedFeedCompanionSetupClosure1x1x4(this.previewImage, this.removeImage)), 128),
                            withDirectives(createElementVNode("view", utsMapOf("style" to normalizeStyle(utsMapOf("margin-right" to "0")), "class" to "input-item ux-flex ux-column ux-align-items-center ux-justify-content-center", "onClick" to this.chooseImage), utsArrayOf(
                                createElementVNode("image", utsMapOf("style" to normalizeStyle(utsMapOf("width" to "52rpx", "height" to "52rpx")), "src" to "/static/camera.png"), null, 4),
                                createElementVNode("text", utsMapOf("class" to "item-text desc-text", "style" to normalizeStyle(utsMapOf("color" to "#909193", "margin-top" to "20rpx"))), "上传照片", 4)
                            ), 4), utsArrayOf(
                                // The upload tile is shown only while fewer than 9 images are selected
                                utsArrayOf(
                                    vShow,
                                    unref(this.vData).imageList.length < 9
                                )
                            ))
                        ), 4)
                    )),
                    createElementVNode("view", utsMapOf("class" to "middle", "style" to normalizeStyle(utsMapOf("margin-bottom" to "160rpx"))), utsArrayOf(
                        createElementVNode("text", utsMapOf("class" to "item-text middle-title"), "联系方式"),
                        createElementVNode("textarea", utsMapOf("type" to "text", "class" to "middle-input", "style" to normalizeStyle(utsMapOf("height" to "118rpx")), "placeholder" to "请输入您的手机号/QQ号/邮箱/微信号", "maxlength" to "30", "modelValue" to unref(this.vData).contact, "onInput" to GenPagesFeedFeedCompanionSetupClosure1x1x5(this.vData)), null, 44, utsArrayOf(
                            "modelValue",
                            "onInput"
                        )),
                        createElementVNode("text", utsMapOf("style" to normalizeStyle(utsMapOf("width" to "634rpx", "margin" to "0 auto", "text-align" to "right", "font-size" to "24rpx", "color" to "#999999"))), toDisplayString(unref(this.vData).contact.length) + "/30", 5)
                    ), 4),
                    createElementVNode("text", utsMapOf("class" to "sumbit-btn", "onClick" to this.submit), "提交")
                ), 4)
            ))
        ), 4)
    }
}
