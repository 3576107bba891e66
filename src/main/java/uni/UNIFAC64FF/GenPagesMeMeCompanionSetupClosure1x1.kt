/*
 * Builds the virtual node tree for the account page and returns it as one fragment holding the
 * page body, a clear-cache popup and an account-removal confirm dialog. Each call reads the shared
 * userInfo ref and vData, so the labels, images and which nodes appear follow the current phone,
 * VIP type, VIP end time, trial count and dialog flags. The constructor's function values are not
 * called here. They are attached as click, change, cancel or confirm handlers, or handed to the
 * slot closure that fills the clear-cache popup. The popup's component instance is bound to
 * clearConfirmPop, which lets the setup code reach it through that ref.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uniapp.vue.createCommentVNode
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.fragment
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.vShow
import io.dcloud.uniapp.vue.withDirectives
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uts.compareTo
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import io.dcloud.uts.UTSPromise

/** Render function of the "me" page: account header, VIP card, settings list and the two confirm popups. */
internal class GenPagesMeMeCompanionSetupClosure1x1(
  private val loginIn: () -> Unit,
  private val openVip: () -> Unit,
  private val clearStorge: () -> Unit,
  private val openHelp: () -> Unit,
  private val openAbout: () -> Unit,
  private val openFeed: () -> Unit,
  private val vData: MeData,
  private val changePerson: () -> Unit,
  private val clearConfirmPop: Ref<GenUniModulesUnixUiComponentsUxPopupUxPopup?>,
  private val deleteCount: () -> UTSPromise<Unit>,
  private val cancelClear: () -> Unit,
  private val confirmClear: () -> Unit
) : () -> Any? {
    /**
     * Builds a new tree on every call and keeps no state between calls. Anything that should
     * change on screen has to come from userInfo, vData or the popup ref, not from fields of this
     * closure.
     */
    override fun invoke(): Any? {
    // resolveEasyComponent gets the component class together with the tag, so these uni_modules
    // components resolve without a name-only lookup.
    val _component_ux_status_bar = resolveEasyComponent("ux-status-bar", genUniModulesUnixUiComponentsUxStatusBarUxStatusBarClass)
    // This one resolved image component serves the avatar, the VIP badge and the VIP background
    // below. It is also passed into the popup's slot closure, which renders its own images with
    // it.
    val _component_ux_image = resolveEasyComponent("ux-image", genUniModulesUnixUiComponentsUxImageUxImageClass)
    // The switch is looked up by tag alone. It drives the personalised-recommendation row: its
    // checked prop reads vData.person and its change event calls changePerson, so the row's state
    // lives in vData and not in this tree.
    val _component_switch = resolveComponent("switch")
    // The popup is created with canCloseByShade false, so tapping outside it does not dismiss it.
    // Its ref and ref_key entries store the instance in clearConfirmPop for the page code that
    // opens and closes it.
    val _component_ux_popup = resolveEasyComponent("ux-popup", genUniModulesUnixUiComponentsUxPopupUxPopupClass)
    // Three siblings sit at the root: the page container, the ux-popup and the common popup. The
    // common popup's show prop comes from vData.showConfirm. Its cancel handler is a closure over
    // vData and its confirm handler is deleteCount, which returns a promise that this function
    // never waits on. The trailing 64 is the Vue flag for a fragment whose children keep a fixed
    // order.
    return createElementVNode(fragment, null, utsArrayOf(
            createElementVNode("view", utsMapOf("class" to "container ux-flex1"), utsArrayOf(
                createElementVNode("view", utsMapOf("class" to "top ux-flex ux-column ux-justify-content-end ux-align-items-center"), utsArrayOf(
                    createVNode(_component_ux_status_bar, utsMapOf("background" to "rgba(0,0,0,0)")),
                    createElementVNode("view", utsMapOf("class" to "message")),
                    createElementVNode("view", utsMapOf("class" to "login ux-flex ux-row ux-space-between ux-align-items-center"), utsArrayOf(
                        createElementVNode("view", utsMapOf("class" to "ux-flex ux-row ux-align-items-center", "style" to normalizeStyle(utsMapOf("width" to "750rpx")), "onClick" to loginIn), utsArrayOf(
                            createVNode(_component_ux_image, utsMapOf("style" to normalizeStyle(utsMapOf("background-color" to "rgba(0, 0, 0, 0)", "margin-right" to "20rpx")), "src" to "/static/default.png", "width" to 120, "height" to 120), null, 8, utsArrayOf(
                                "style"
                            )),
                            createElementVNode("view", utsMapOf("class" to "ux-relative ux-flex ux-column ux-justify-content-center", "style" to normalizeStyle(utsMapOf("width" to "560rpx"))), utsArrayOf(
                                createElementVNode("view", utsMapOf("class" to "ux-flex ux-row ux-align-items-center"), utsArrayOf(
                                    createElementVNode("text", utsMapOf("class" to "login-phone"), toDisplayString(if (unref(userInfo).phone == "") {
                                        "点击登录"
                                    } else {
                                        // When phone is empty the header shows the tap-to-log-in
                                        // prompt instead. The arrow icon beside it uses vShow with
                                        // the opposite test, so it is hidden but still mounted
                                        // until a phone exists. The same vip_type == 0 test picks
                                        // vip_close.png over vip_open.png for the badge and shows
                                        // the remaining-trials block, which is otherwise hidden
                                        // with vShow.
                                        unref(userInfo).phone
                                    }), 1),
                                    withDirectives(createElementVNode("text", utsMapOf("class" to "ux-icon ux-bold", "style" to normalizeStyle(utsMapOf("color" to "rgb(86, 86, 86)", "font-size" to "32rpx", "margin-left" to "20rpx"))), toDisplayString("\ue601"), 4), utsArrayOf(
                                        utsArrayOf(
                                            vShow,
                                            unref(userInfo).phone != ""
                                        )
                                    ))
                                )),
                                createVNode(_component_ux_image, utsMapOf("style" to normalizeStyle(utsMapOf("background-color" to "rgba(0, 0, 0, 0)")), "height" to 38, "mode" to "heightFix", "src" to if (numberEquals(unref(userInfo).vip_type, 0)) {
                                    "/static/vip_close.png"
                                } else {
                                    "/static/vip_open.png"
                                }), null, 8, utsArrayOf(
                                    "style",
                                    "src"
                                )),
                                createElementVNode("text", utsMapOf("class" to "ux-absolute", "style" to normalizeStyle(utsMapOf("font-size" to "24rpx", "color" to "#999999", "left" to "156rpx", "top" to "60rpx"))), toDisplayString(unref(userInfo).vip_end_time), 5)
                            ), 4)
                        ), 4),
                        withDirectives(createElementVNode("view", utsMapOf("class" to "login-reduce ux-flex ux-row ux-align-items-center ux-justify-content-center"), utsArrayOf(
                            createElementVNode("text", utsMapOf("class" to "login-reduce-num"), toDisplayString(unref(userInfo).free_num), 1),
                            createElementVNode("text", utsMapOf("class" to "login-reduce-txt"), "剩余试用次数")
                        ), 512), utsArrayOf(
                            utsArrayOf(
                                vShow,
                                numberEquals(unref(userInfo).vip_type, 0)
                            )
                        ))
                    )),
                    createElementVNode("view", utsMapOf("class" to "vip ux-flex ux-row ux-space-between ux-align-items-center", "onClick" to openVip), utsArrayOf(
                        createVNode(_component_ux_image, utsMapOf("class" to "vip-bg", "src" to "/static/vip_bg.png", "width" to 750, "height" to 300)),
                        createElementVNode("view", utsMapOf("class" to "vip-left ux-flex ux-column ux-justify-content-center"), utsArrayOf(
                            if (!numberEquals(unref(userInfo).vip_type, 3)) {
                                // The VIP card title depends on vip_type. Every value except 3
                                // shows the generic VIP label, while 3 shows the permanent-member
                                // label. For example, vip_type 3 gives the permanent title, the
                                // already-a-member subtitle (since 3 > 0) and no button.
                                createElementVNode("text", utsMapOf("key" to 0, "class" to "vip-text1"), "会员VIP")
                            } else {
                                // An unchosen branch renders a comment placeholder instead of
                                // nothing. This keeps each keyed child in a fixed slot of the
                                // array, so the patcher can match siblings across renders.
                                createCommentVNode("v-if", true)
                            },
                            if (numberEquals(unref(userInfo).vip_type, 3)) {
                                // This test is the exact complement of the one above, so exactly
                                // one title is rendered for any vip_type.
                                createElementVNode("text", utsMapOf("key" to 1, "class" to "vip-text1"), "永久会员")
                            } else {
                                createCommentVNode("v-if", true)
                            },
                            if (numberEquals(unref(userInfo).vip_type, 0)) {
                                // Only vip_type 0 gets the sign-up pitch. The next branch covers
                                // values above 0, so a negative vip_type would render neither
                                // subtitle, only two placeholders.
                                createElementVNode("text", utsMapOf("key" to 2, "class" to "vip-text2"), "开通会员，所有功能免费用")
                            } else {
                                // This placeholder keeps key 3's subtitle in the same position
                                // whether or not the pitch is shown.
                                createCommentVNode("v-if", true)
                            },
                            if (unref(userInfo).vip_type > 0) {
                                // The greater-than comparison uses the UTS compareTo operator,
                                // because vip_type is compared as a number rather than through
                                // numberEquals.
                                createElementVNode("text", utsMapOf("key" to 3, "class" to "vip-text2"), "已开通会员，所有功能免费用")
                            } else {
                                // When vip_type is 0 or below, this slot holds a placeholder
                                // instead.
                                createCommentVNode("v-if", true)
                            }
                        )),
                        if (!numberEquals(unref(userInfo).vip_type, 3)) {
                            // The action button is left out only for vip_type 3. Type 0 reads
                            // "open now", and any other type, such as 1 or 2, reads "view now".
                            // The whole card still calls openVip on click, whichever label shows.
                            // Key 0 is reused here without clashing because this node's siblings
                            // live in the card row, not in the vip-left column.
                            createElementVNode("text", utsMapOf("key" to 0, "class" to "vip-btn"), toDisplayString(if (numberEquals(unref(userInfo).vip_type, 0)) {
                                "立即开通"
                            } else {
                                "立即查看"
                            }), 1)
                        } else {
                            // With vip_type 3 the card row keeps a placeholder where the button
                            // would be. The settings rows that follow each call their own handler
                            // on click, except the last, which reacts only through its switch.
                            createCommentVNode("v-if", true)
                        }
                    ))
                )),
                createElementVNode("view", utsMapOf("class" to "middle ux-flex ux-column ux-justify-content-center ux-align-items-center"), utsArrayOf(
                    createElementVNode("view", utsMapOf("class" to "item ux-flex ux-row ux-align-items-center", "onClick" to clearStorge), utsArrayOf(
                        createElementVNode("text", utsMapOf("class" to "ux-icon ux-color-black"), toDisplayString("\ue62a")),
                        createElementVNode("text", utsMapOf("class" to "item-text"), "清理缓存"),
                        createElementVNode("text", utsMapOf("class" to "ux-icon ux-color-brown4", "style" to normalizeStyle(utsMapOf("position" to "absolute", "right" to "0rpx"))), toDisplayString("\ue601"), 4)
                    )),
                    createElementVNode("view", utsMapOf("class" to "item ux-flex ux-row ux-align-items-center", "onClick" to openHelp), utsArrayOf(
                        createElementVNode("text", utsMapOf("class" to "ux-icon ux-color-black"), toDisplayString("\ue628")),
                        createElementVNode("text", utsMapOf("class" to "item-text"), "帮助"),
                        createElementVNode("text", utsMapOf("class" to "ux-icon ux-color-brown4", "style" to normalizeStyle(utsMapOf("position" to "absolute", "right" to "0rpx"))), toDisplayString("\ue601"), 4)
                    )),
                    createElementVNode("view", utsMapOf("class" to "item ux-flex ux-row ux-align-items-center", "onClick" to openAbout), utsArrayOf(
                        createElementVNode("text", utsMapOf("class" to "ux-icon ux-color-black"), toDisplayString("\ue6a1")),
                        createElementVNode("text", utsMapOf("class" to "item-text"), "关于"),
                        createElementVNode("text", utsMapOf("class" to "ux-icon ux-color-brown4", "style" to normalizeStyle(utsMapOf("position" to "absolute", "right" to "0rpx"))), toDisplayString("\ue601"), 4)
                    )),
                    createElementVNode("view", utsMapOf("class" to "item ux-flex ux-row ux-align-items-center", "onClick" to openFeed), utsArrayOf(
                        createElementVNode("text", utsMapOf("class" to "ux-icon ux-color-black"), toDisplayString("\ue67b")),
                        createElementVNode("text", utsMapOf("class" to "item-text"), "投诉和举报"),
                        createElementVNode("text", utsMapOf("class" to "ux-icon ux-color-brown4", "style" to normalizeStyle(utsMapOf("position" to "absolute", "right" to "0rpx"))), toDisplayString("\ue601"), 4)
                    )),
                    createElementVNode("view", utsMapOf("class" to "item item-last ux-flex ux-row ux-align-items-center"), utsArrayOf(
                        createElementVNode("text", utsMapOf("class" to "ux-icon ux-color-black"), toDisplayString("\ue645")),
                        createElementVNode("text", utsMapOf("class" to "item-text"), "个性化推荐"),
                        createVNode(_component_switch, utsMapOf("checked" to unref(vData).person, "style" to normalizeStyle(utsMapOf("position" to "absolute", "right" to "10rpx")), "onChange" to changePerson), null, 8, utsArrayOf(
                            "checked",
                            "style"
                        ))
                    ))
                ))
            )),
            createVNode(_component_ux_popup, utsMapOf("position" to "center", "ref_key" to "clearConfirmPop", "ref" to clearConfirmPop, "canCloseByShade" to false), utsMapOf("default" to withSlotCtx(GenPagesMeMeCompanionSetupClosure1x1x1(_component_ux_image, cancelClear, confirmClear)), "_" to 1), 512),
            createVNode(unref(genPagesComponentCommonPopupClass), utsMapOf("show" to unref(vData).showConfirm, "title" to "重要提醒", "desc" to "账号将不可找回，账号绑定的手机号、微信号、邮箱等相关信息将被释放。\r\n\r\n账号的个人资料、浏览和收藏历史将无法找回。\r\n\r\n账号注销需要7个工作日生效，7日内重新登录将恢复旧账号登录。", "onCancel" to GenPagesMeMeCompanionSetupClosure1x1x2(vData), "onConfirm" to deleteCount), null, 8, utsArrayOf(
                "show",
                "onCancel"
            ))
        ), 64)
    }
}
