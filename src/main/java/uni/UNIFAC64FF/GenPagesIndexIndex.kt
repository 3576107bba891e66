package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.`$emit`
import io.dcloud.uniapp.extapi.getPushClientId
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.RenderHelpers
import io.dcloud.uniapp.vue.computed
import io.dcloud.uniapp.vue.createCommentVNode
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.resolveComponent
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.vShow
import io.dcloud.uniapp.vue.withDirectives
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.minus
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf
import io.dcloud.uts.wrapUTSPromise

import uts.sdk.modules.DCloudUniPush.GetPushClientIdOptions

@Suppress("UNCHECKED_CAST", "USELESS_CAST")
open class GenPagesIndexIndex(__ins: ComponentInternalInstance) : Page(__ins) {

    open var currentPageIndex: Number by `$data`
    open var footerBars: UTSArray<footerBarItem> by `$data`
    open var showPop: Boolean by `$data`
    open var avg_price: Number by `$data`
    open var coupon: Number by `$data`
    open lateinit var init: () -> UTSPromise<Unit>
    open lateinit var footerBarChange: (index: Number) -> Unit
    open lateinit var openVip: () -> Unit
    open lateinit var closeSubtip: () -> Unit

    init {
        onLoad(fun(optopns: OnLoadOptions) {
            this.init()
            getPushClientId(
                GetPushClientIdOptions(
                    success = GenPagesIndexIndexClosure1x1,
                    fail = GenPagesIndexIndexClosure1x2
                )
            )
        }, __ins)
        onLoad(GenPagesIndexIndexClosure2, __ins)
        this.`$watch`({ this.showPop }, { newValue: Boolean ->
            if (newValue) {
                (this.`$refs`["subtipPopup"] as GenUniModulesUnixUiComponentsUxPopupUxPopup?)?.`$callMethod`("open")
            } else {
                (this.`$refs`["subtipPopup"] as GenUniModulesUnixUiComponentsUxPopupUxPopup?)?.`$callMethod`("close")
            }
        })
    }

    override fun `$render`(): Any? {
        val _ctx = this
        this.`$`.renderCache
        val _component_home = resolveComponent("home")
        val _component_me = resolveComponent("me")
        val _component_ux_footer_bar = resolveEasyComponent("ux-footer-bar", GenUniModulesUnixUiComponentsUxFooterBarUxFooterBarClass)
        val _component_ux_popup = resolveEasyComponent("ux-popup", GenUniModulesUnixUiComponentsUxPopupUxPopupClass)
        return createElementVNode("view", utsMapOf("class" to "content"), utsArrayOf(
            withDirectives(createVNode(_component_home, utsMapOf("showTab" to _ctx.currentPageIndex), null, 8, utsArrayOf(
                "showTab"
            )), utsArrayOf(
                utsArrayOf(
                    vShow,
                    !numberEquals(_ctx.currentPageIndex, 3)
                )
            )),
            if (numberEquals(_ctx.currentPageIndex, 3)) {
                createVNode(_component_me, utsMapOf("key" to 0))
            } else {
                createCommentVNode("v-if", true)
            },
            createVNode(_component_ux_footer_bar, utsMapOf("height" to 122, "class" to "foot-bar"), utsMapOf("default" to withSlotCtx(fun(): UTSArray<Any> {
                return utsArrayOf(
                    createElementVNode("view", utsMapOf("style" to normalizeStyle(utsMapOf("padding" to "10rpx 0")), "class" to "ux-bg-white ux-grid ux-nowrap ux-space-between ux-align-items-center ux-border-t"), utsArrayOf(
                        createElementVNode(Fragment, null, RenderHelpers.renderList(_ctx.footerBars, GenPagesIndexIndexRenderClosure1x1(_ctx)), 256)
                    ), 4)
                )
            }
            ), "_" to 1
            )),
            createVNode(_component_ux_popup, utsMapOf("position" to "center", "ref" to "subtipPopup", "canCloseByShade" to false), utsMapOf("default" to withSlotCtx(fun(): UTSArray<Any> {
                return utsArrayOf(
                    createElementVNode("view", utsMapOf("class" to "ux-relative ux-flex ux-column ux-align-items-center ux-justify-content-center", "style" to normalizeStyle(utsMapOf("padding-bottom" to "70rpx"))), utsArrayOf(
                        createElementVNode("image", utsMapOf("src" to "/static/pop_1.png", "style" to normalizeStyle(utsMapOf("width" to "750rpx")), "mode" to "widthFix"), null, 4),
                        createElementVNode("text", utsMapOf("class" to "subtip-coupon"), toDisplayString(_ctx.coupon), 1),
                        createElementVNode("view", utsMapOf("class" to "subtip-btn"), utsArrayOf(
                            createElementVNode("text", utsMapOf("class" to "subtip-btn-txt", "onClick" to _ctx.openVip), "立即订阅", 8, utsArrayOf(
                                "onClick"
                            )),
                            createElementVNode("text", utsMapOf("class" to "subtip-btn-badge"), "低至¥" + toDisplayString(_ctx.avg_price) + "/天", 1)
                        )),
                        createElementVNode("text", utsMapOf("class" to "subtip-close", "onClick" to _ctx.closeSubtip), "暂不订阅", 8, utsArrayOf(
                            "onClick"
                        ))
                    ), 4)
                )
            }
            ), "_" to 1), 512)
        ))
    }

    override fun data(): Map<String, Any?> {
        return utsMapOf(
            "currentPageIndex" to 0,
            "footerBars" to utsArrayOf(
                footerBarItem(
                    "/static/item1.png",
                    "/static/item1_gray.png",
                    "玩法"
                ),
                footerBarItem(
                    "/static/item2.png",
                    "/static/item2_gray.png",
                    "写真"
                ),
                footerBarItem(
                    "/static/item3.png",
                    "/static/item3_gray.png",
                    "视频"
                ),
                footerBarItem(
                    "/static/item4.png",
                    "/static/item4_gray.png",
                    "我的"
                )
            ),
            "showPop" to false,
            "avg_price" to computed(GenPagesIndexIndexDataClosure),
            "coupon" to computed(GenPagesIndexIndexDataClosure2)
        )
    }

    override fun `$initMethods`() {
        this.init = fun(): UTSPromise<Unit> {
            return wrapUTSPromise(GenPagesIndexIndexInitMethodsClosure1x1(this))
        }
        this.footerBarChange = fun(index: Number) {
            // 底部导航栏切换
            if (numberEquals(this.currentPageIndex, index)) {
                return
            }
            this.currentPageIndex = index
            if (numberEquals(this.currentPageIndex, this.footerBars.length - 1)) {
                freshUserInfo()
            } else {
                io.dcloud.uniapp.extapi.`$emit`("footTabChange", index)
            }
        }
        this.openVip = GenPagesIndexIndexInitMethodsClosure3
        this.closeSubtip = fun() {
            this.showPop = false
        }
    }

    companion object {
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        var props = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = utsMapOf("home" to GenPagesHomeHomeClass, "me" to GenPagesMeMeClass)
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy(GenPagesIndexIndexCompanionStylesClosure2)
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf(
                    "content" to padStyleMapOf(utsMapOf("width" to "100%", "height" to "100%")),
                    "ux-grid-item" to padStyleMapOf(utsMapOf("width" to "25%", "height" to "100%")),
                    "ux-grid-icon-i" to padStyleMapOf(utsMapOf("width" to "60rpx", "marginTop" to "5rpx")),
                    "subtip-btn" to padStyleMapOf(utsMapOf("position" to "absolute", "bottom" to "100rpx", "paddingTop" to "20rpx", "paddingRight" to 0, "paddingBottom" to "20rpx", "paddingLeft" to 0)),
                    "subtip-btn-txt" to padStyleMapOf(utsMapOf("width" to "500rpx", "height" to "106rpx", "backgroundImage" to "linear-gradient( to bottom, #C191FF, #8354F8)", "backgroundColor" to "rgba(0,0,0,0)", "borderRadius" to "53rpx", "textAlign" to "center", "fontSize" to "36rpx", "lineHeight" to "106rpx", "color" to "#FFFFFF", "fontWeight" to "bold")),
                    "subtip-btn-badge" to padStyleMapOf(utsMapOf("position" to "absolute", "right" to 0, "top" to 0, "paddingTop" to 0, "paddingRight" to "20rpx", "paddingBottom" to 0, "paddingLeft" to "20rpx", "backgroundImage" to "linear-gradient( to left bottom, #F63A3D, #FF6F60)", "backgroundColor" to "rgba(0,0,0,0)", "lineHeight" to "40rpx", "textAlign" to "center", "fontSize" to "24rpx", "fontWeight" to "bold", "color" to "#FFFFFF", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to 0, "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to 0)),
                    "subtip-close" to padStyleMapOf(utsMapOf("position" to "absolute", "bottom" to "0rpx", "fontSize" to "28rpx", "color" to "#FFFFFF", "textDecorationLine" to "underline")),
                    "subtip-coupon" to padStyleMapOf(utsMapOf("position" to "absolute", "left" to "280rpx", "top" to "350rpx", "fontSize" to "80rpx", "fontWeight" to "bold", "color" to "#FF3100"))
                )
            }
    }
}
