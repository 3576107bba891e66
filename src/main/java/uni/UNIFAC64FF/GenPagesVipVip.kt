/*
 * Runs the membership purchase page as a setup-style component whose state is one reactive
 * VipData. On load, init posts Api.vipConfig, copies the images, description and plans into that
 * state, and selects the first plan. Tapping a plan or a payment row updates the selection. The
 * pay button checks the agreement box, login and a non-empty plan list before posting Api.pay and
 * handing the returned order string to requestPayment. The render function rebuilds its output
 * from vData on every update, so each selection change redraws the plan highlight, the checked
 * payment row and the price on the button.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.hideLoading as uni_hideLoading
import io.dcloud.uniapp.extapi.navigateBack as uni_navigateBack
import io.dcloud.uniapp.extapi.requestPayment as uni_requestPayment
import io.dcloud.uniapp.extapi.showLoading as uni_showLoading
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.createCommentVNode
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.unref
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.shared.normalizeClass
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPayment.RequestPaymentOptions
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

// 会员订阅页：套餐来自 Api.vipConfig，选择套餐和支付方式、勾选协议后下单并调起支付
open class GenPagesVipVip : Page {
    constructor(__ins: ComponentInternalInstance) : super(__ins)

    companion object {
        // 支付方式：1 微信支付，2 支付宝
        val payNames: Map<Number, String> = utsMapOf(1 to "微信支付", 2 to "支付宝")
        // Provider ids passed to requestPayment, keyed by the same pay type numbers as payNames;
        // an unknown type becomes an empty provider string at pay time.
        val payProviders: Map<Number, String> = utsMapOf(1 to "wxpay", 2 to "alipay")

        // Called once per page instance: it builds the reactive state and the closures, registers
        // onLoad, and returns the render function.
        var setup: (GenPagesVipVip) -> Any? = fun(__props: GenPagesVipVip): Any? {
            // The !! relies on setup running during component creation, when a current instance
            // exists.
            val __ins = getCurrentInstance()!!
            val _ctx = __ins.proxy as GenPagesVipVip
            val _cache = __ins.renderCache
            // Starts with empty lists and zero indexes, so the first render shows no privileges or
            // plans and the pay button shows no price until init fills the state.
            val vData = reactive(VipData("会员中心", utsArrayOf(), utsArrayOf(), utsArrayOf(), "", 0, 0, false, utsArrayOf(), 0))
            // 当前套餐的支付方式
            fun selectPlan(index: Number) {
                vData.selectIdx = index
                // Precondition: index must lie within vip_conf, because nothing here checks
                // bounds.
                val plan = vData.vip_conf[index]
                // Turns the plan's numeric pay types into row labels. For example, pay_type [2, 1]
                // gives ["支付宝", "微信支付"]; an unknown code shows as an empty label.
                vData.pay_type = plan.pay_type.map(fun(type: Number): String {
                    return payNames[type] ?: ""
                })
                // Switching plans resets the choice to the first payment row, so the code sent at
                // pay time always belongs to the current plan.
                vData.selectPay = 0
                // A plan with no pay types leaves tmp_pay_type 0, which has no entry in
                // payProviders.
                vData.tmp_pay_type = if (plan.pay_type.length > 0) plan.pay_type[0] else 0
            }
            // Errors are caught inside the promise, so a failed request or parse only logs and
            // keeps whatever state was there.
            fun init(): UTSPromise<Unit> {
                return wrapUTSPromise {
                    try {
                        // The response is round-tripped through stringify and parse to turn the
                        // untyped result into a VipConfigRes.
                        val res = JSON.parse<VipConfigRes>(JSON.stringify(await(http.post(RequestParam(Api.vipConfig)))))
                        vData.img_arr = res.img_arr
                        // Each image becomes a Privilege with an empty second field. The privilege
                        // grid renders from this list, not from img_arr.
                        vData.privileges = res.img_arr.map(fun(img: String): Privilege {
                            return Privilege(img, "")
                        })
                        vData.server_describe = res.server_describe
                        vData.vip_conf = res.vip_conf
                        // selectPlan indexes vip_conf[0], so it is called only when at least one
                        // plan arrived.
                        if (res.vip_conf.length > 0) {
                            selectPlan(0)
                        }
                    } catch (e: Throwable) {
                        console.log(e)
                    }
                }
            }
            // init is not awaited: the page first renders the empty state and redraws when the
            // response fills vData.
            onLoad(fun(_) {
                init()
            })
            val back = fun() {
                uni_navigateBack(null)
            }
            val choosePlan = fun(index: Number) {
                selectPlan(index)
            }
            val choosePay = fun(index: Number) {
                vData.selectPay = index
                // Maps the tapped row back to its numeric code in the selected plan. The rows come
                // from pay_type, which selectPlan built from that same plan, so the index is in
                // range.
                vData.tmp_pay_type = vData.vip_conf[vData.selectIdx].pay_type[index]
            }
            val changeAgree = fun() {
                vData.isAgree = !vData.isAgree
            }
            val openAgreement = fun() {
                openUrl(vipUrl, "会员服务协议")
            }
            // 下单后调起支付；支付成功刷新会员信息并返回
            val pay = fun(): UTSPromise<Unit> {
                return wrapUTSPromise w@{
                    // Guards run in order: the agreement box first (with a toast), then login,
                    // then an empty plan list. Each one returns without sending any request.
                    if (!vData.isAgree) {
                        uni_showToast(ShowToastOptions(title = "请先阅读并同意《会员服务协议》", position = "bottom"))
                        return@w
                    }
                    if (!http.checkLogin()) {
                        return@w
                    }
                    if (numberEquals(vData.vip_conf.length, 0)) {
                        return@w
                    }
                    // selectIdx was set by selectPlan, so this is the plan whose card is
                    // highlighted.
                    val plan = vData.vip_conf[vData.selectIdx]
                    // The mask blocks further taps while the order is created. It is hidden right
                    // after the order parses, or in the catch if the request or parse throws.
                    uni_showLoading(ShowLoadingOptions(title = "下单中", mask = true))
                    try {
                        // Order body: the plan's vip_type plus the chosen payment code, for
                        // example pay_type 2 when 支付宝 is checked.
                        val data = UTSJSONObject()
                        data["vip_type"] = plan.vip_type
                        data["pay_type"] = vData.tmp_pay_type
                        val order = JSON.parse<OrderInfo>(JSON.stringify(await(http.post(RequestParam(Api.pay, data)))))
                        uni_hideLoading()
                        // Provider comes from tmp_pay_type, for example 1 gives "wxpay", and the
                        // server's orderStr is passed through unchanged. On success the page
                        // navigates back only after freshUserInfo's promise resolves. On failure
                        // it logs errMsg and shows a toast, and the page stays open.
                        uni_requestPayment(RequestPaymentOptions(
                            provider = payProviders[vData.tmp_pay_type] ?: "",
                            orderInfo = order.orderStr,
                            success = { _ ->
                                uni_showToast(ShowToastOptions(title = "支付成功", icon = "success"))
                                freshUserInfo().then { _ -> uni_navigateBack(null) }
                            },
                            fail = { err ->
                                console.log(err.errMsg)
                                uni_showToast(ShowToastOptions(title = "支付未完成", position = "bottom"))
                            }
                        ))
                    } catch (e: Throwable) {
                        // Hides the loading mask here too, so it does not stay on screen after a
                        // failed order.
                        uni_hideLoading()
                        console.log(e)
                    }
                }
            }
            // Render function returned by setup; it is called again on each update and reads vData
            // through unref every time.
            return fun(): Any? {
                val _component_ux_header = resolveEasyComponent("ux-header", GenUniModulesUnixUiComponentsUxHeaderUxHeaderClass)
                val _component_ux_image = resolveEasyComponent("ux-image", GenUniModulesUnixUiComponentsUxImageUxImageClass)
                val _component_checkbox = resolveComponent("checkbox")
                // plan is null while vip_conf is empty, which drops the price from the button
                // label. Otherwise, for example, price 30 gives "立即开通 ¥30".
                val plan = if (unref(vData).vip_conf.length > 0) unref(vData).vip_conf[unref(vData).selectIdx] else null
                // The root is a scroll-view, so the long column of privileges, plans, payments and
                // the agreement can scroll as one.
                return createElementVNode("scroll-view", utsMapOf("class" to "vip-page", "style" to utsMapOf("flex" to "1")), utsArrayOf(
                    createVNode(_component_ux_header, utsMapOf("statusBarBg" to "#FFFFFF", "background" to "#FFFFFF"), utsMapOf("default" to withSlotCtx(fun(): UTSArray<Any> {
                        // Header slot: the back arrow calls navigateBack and the title comes from
                        // vData.title.
                        return utsArrayOf(
                            createElementVNode("view", utsMapOf("class" to "ux-flex ux-row ux-align-items-center"), utsArrayOf(
                                createElementVNode("text", utsMapOf("onClick" to back, "class" to "ux-icon header-icon-button ux-text-center"), toDisplayString("\ue643")),
                                createElementVNode("text", utsMapOf("class" to "ux-text header-text"), toDisplayString(unref(vData).title), 1)
                            ))
                        )
                    }), "_" to 1)),
                    createElementVNode("view", utsMapOf("class" to "ux-flex ux-row ux-wrap ux-space-around vip-privileges"), utsArrayOf(
                        createElementVNode(Fragment, null, RenderHelpers.renderList(unref(vData).privileges) { item: Privilege, index: Number, _: Number, _: Any? ->
                            createVNode(_component_ux_image, utsMapOf("key" to index, "class" to "vip-privilege", "src" to item.img_url, "width" to 160, "height" to 160, "mode" to "aspectFill"), null, 8, utsArrayOf("src"))
                        }, 128)
                    )),
                    createElementVNode("view", utsMapOf("class" to "ux-flex ux-row ux-space-between vip-plans"), utsArrayOf(
                        createElementVNode(Fragment, null, RenderHelpers.renderList(unref(vData).vip_conf) { item: VipConf, index: Number, _: Number, _: Any? ->
                            createElementVNode("view", utsMapOf("key" to index, "class" to normalizeClass(utsArrayOf("vip-plan ux-flex ux-column ux-align-items-center", utsMapOf("vip-plan-active" to numberEquals(unref(vData).selectIdx, index)))), "onClick" to fun() {
                                // Each card's handler captures its own index, so tapping the third
                                // card calls selectPlan(2), which also resets the payment choice.
                                choosePlan(index)
                            }), utsArrayOf(
                                if (item.subscript != "") {
                                    // The badge appears only for a non-empty subscript; otherwise
                                    // a comment node keeps the child positions stable between
                                    // renders.
                                    createElementVNode("text", utsMapOf("key" to 0, "class" to "vip-plan-badge"), toDisplayString(item.subscript), 1)
                                } else {
                                    createCommentVNode("v-if", true)
                                },
                                createElementVNode("text", utsMapOf("class" to "vip-plan-name"), toDisplayString(item.vip_name), 1),
                                createElementVNode("text", utsMapOf("class" to "vip-plan-price"), "¥" + toDisplayString(item.price), 1),
                                createElementVNode("text", utsMapOf("class" to "vip-plan-original"), "¥" + toDisplayString(item.original_price), 1),
                                createElementVNode("text", utsMapOf("class" to "vip-plan-avg"), "低至¥" + toDisplayString(item.avg_price) + "/天", 1)
                            ), 10, utsArrayOf("onClick"))
                        }, 128)
                    )),
                    createElementVNode("view", utsMapOf("class" to "vip-pays"), utsArrayOf(
                        createElementVNode(Fragment, null, RenderHelpers.renderList(unref(vData).pay_type) { name: String, index: Number, _: Number, _: Any? ->
                            createElementVNode("view", utsMapOf("key" to index, "class" to "vip-pay ux-flex ux-row ux-align-items-center ux-space-between", "onClick" to fun() {
                                // The row index is the position in pay_type, which choosePay turns
                                // back into the plan's numeric code.
                                choosePay(index)
                            }), utsArrayOf(
                                createElementVNode("text", utsMapOf("class" to "vip-pay-name"), toDisplayString(name), 1),
                                createElementVNode("text", utsMapOf("class" to normalizeClass(utsArrayOf("vip-pay-check", utsMapOf("vip-pay-checked" to numberEquals(unref(vData).selectPay, index))))), if (numberEquals(unref(vData).selectPay, index)) "●" else "○", 3)
                            ), 8, utsArrayOf("onClick"))
                        }, 128)
                    )),
                    createElementVNode("text", utsMapOf("class" to "vip-describe"), toDisplayString(unref(vData).server_describe), 1),
                    createElementVNode("view", utsMapOf("class" to "vip-agree ux-flex ux-row ux-align-items-center"), utsArrayOf(
                        createVNode(_component_checkbox, utsMapOf("checked" to unref(vData).isAgree, "onClick" to changeAgree, "activeBackgroundColor" to "rgb(165,161,251)", "activeBorderColor" to "rgb(165,161,251)", "foreColor" to "#FFFFFF"), null, 8, utsArrayOf("checked")),
                        createElementVNode("text", utsMapOf("class" to "vip-agree-text", "onClick" to changeAgree), "我已阅读并同意"),
                        createElementVNode("text", utsMapOf("class" to "vip-agree-link", "onClick" to openAgreement), "《会员服务协议》")
                    )),
                    createElementVNode("text", utsMapOf("class" to "vip-pay-btn", "onClick" to pay), "立即开通" + (if (plan != null) " ¥" + toDisplayString(plan.price) else ""), 9, utsArrayOf("onClick"))
                ))
            }
        }

        // Built once, on first access, by merging this page's classes with the app-wide
        // GenApp.styles.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            io.dcloud.uniapp.vue.normalizeCssStyles(utsArrayOf(styles0), utsArrayOf(GenApp.styles))
        }
        // Each read builds a new map; the lazy styles value reads it once.
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf(
                    "vip-page" to padStyleMapOf(utsMapOf("backgroundColor" to "#F5F5F5")),
                    "header-icon-button" to padStyleMapOf(utsMapOf("width" to "100rpx", "height" to "100rpx", "fontSize" to "36rpx", "lineHeight" to "100rpx", "color" to "#000000")),
                    "header-text" to padStyleMapOf(utsMapOf("width" to "550rpx", "height" to "100rpx", "textAlign" to "center", "fontSize" to "36rpx", "lineHeight" to "100rpx", "color" to "#000000", "fontWeight" to "bold")),
                    "vip-privileges" to padStyleMapOf(utsMapOf("width" to "710rpx", "marginTop" to "20rpx", "marginRight" to "auto", "marginBottom" to "20rpx", "marginLeft" to "auto")),
                    "vip-privilege" to padStyleMapOf(utsMapOf("borderRadius" to "20rpx", "marginBottom" to "10rpx")),
                    "vip-plans" to padStyleMapOf(utsMapOf("width" to "710rpx", "marginTop" to 0, "marginRight" to "auto", "marginBottom" to "20rpx", "marginLeft" to "auto")),
                    "vip-plan" to padStyleMapOf(utsMapOf("width" to "220rpx", "paddingTop" to "40rpx", "paddingBottom" to "24rpx", "backgroundColor" to "#FFFFFF", "borderRadius" to "20rpx", "borderWidth" to "4rpx", "borderStyle" to "solid", "borderColor" to "#FFFFFF", "position" to "relative")),
                    "vip-plan-active" to padStyleMapOf(utsMapOf("borderColor" to "#A783FB", "backgroundColor" to "#F4EFFF")),
                    "vip-plan-badge" to padStyleMapOf(utsMapOf("position" to "absolute", "top" to 0, "left" to 0, "paddingLeft" to "12rpx", "paddingRight" to "12rpx", "fontSize" to "20rpx", "lineHeight" to "32rpx", "color" to "#FFFFFF", "backgroundColor" to "#F63A3D", "borderTopLeftRadius" to "16rpx", "borderBottomRightRadius" to "16rpx")),
                    "vip-plan-name" to padStyleMapOf(utsMapOf("fontSize" to "28rpx", "color" to "#333333", "fontWeight" to "bold")),
                    "vip-plan-price" to padStyleMapOf(utsMapOf("fontSize" to "48rpx", "color" to "#FF3100", "fontWeight" to "bold", "marginTop" to "12rpx")),
                    "vip-plan-original" to padStyleMapOf(utsMapOf("fontSize" to "24rpx", "color" to "#999999", "textDecorationLine" to "line-through")),
                    "vip-plan-avg" to padStyleMapOf(utsMapOf("fontSize" to "22rpx", "color" to "#7A3101", "marginTop" to "8rpx")),
                    "vip-pays" to padStyleMapOf(utsMapOf("width" to "710rpx", "marginTop" to 0, "marginRight" to "auto", "marginBottom" to 0, "marginLeft" to "auto", "backgroundColor" to "#FFFFFF", "borderRadius" to "20rpx")),
                    "vip-pay" to padStyleMapOf(utsMapOf("height" to "100rpx", "paddingLeft" to "30rpx", "paddingRight" to "30rpx")),
                    "vip-pay-name" to padStyleMapOf(utsMapOf("fontSize" to "30rpx", "color" to "#333333")),
                    "vip-pay-check" to padStyleMapOf(utsMapOf("fontSize" to "32rpx", "color" to "#BBBBBB")),
                    "vip-pay-checked" to padStyleMapOf(utsMapOf("color" to "#A783FB")),
                    "vip-describe" to padStyleMapOf(utsMapOf("width" to "670rpx", "marginTop" to "30rpx", "marginRight" to "auto", "marginBottom" to "20rpx", "marginLeft" to "auto", "fontSize" to "24rpx", "lineHeight" to "40rpx", "color" to "#999999")),
                    "vip-agree" to padStyleMapOf(utsMapOf("width" to "670rpx", "marginTop" to 0, "marginRight" to "auto", "marginBottom" to "20rpx", "marginLeft" to "auto")),
                    "vip-agree-text" to padStyleMapOf(utsMapOf("fontSize" to "24rpx", "color" to "#999999")),
                    "vip-agree-link" to padStyleMapOf(utsMapOf("fontSize" to "24rpx", "color" to "#7D7AFC")),
                    "vip-pay-btn" to padStyleMapOf(utsMapOf("width" to "616rpx", "height" to "92rpx", "lineHeight" to "92rpx", "marginTop" to "20rpx", "marginRight" to "auto", "marginBottom" to "60rpx", "marginLeft" to "auto", "borderRadius" to "46rpx", "textAlign" to "center", "fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#FFFFFF", "backgroundImage" to "linear-gradient(to right bottom, #A783FB, #797AFB)", "backgroundColor" to "rgba(0,0,0,0)"))
                )
            }
        // Empty component options: the page takes no props and emits nothing. ux-header, ux-image
        // and checkbox are resolved by name inside the render function.
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        var props: Map<String, Map<String, Any?>> = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = utsMapOf()
    }
}
