package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.createCommentVNode
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.shared.normalizeClass
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

open class GenPagesComponentCommonPopup : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        this.`$watch`({
            return@`$watch` this.show
        }, fun(show: Boolean){
            this.init()
            if (show) {
                this.popUpRef?.`$callMethod`("open")
            } else {
                this.popUpRef?.`$callMethod`("close")
            }
        }
        )
    }
    open var show: Boolean
        get() {
            return `$props`["show"] as Boolean
        }
        set(value) {
            `$props`["show"] = value
        }
    open var title: String
        get() {
            return `$props`["title"] as String
        }
        set(value) {
            `$props`["title"] = value
        }
    open var desc: String
        get() {
            return `$props`["desc"] as String
        }
        set(value) {
            `$props`["desc"] = value
        }
    open var showCancel: Boolean
        get() {
            return `$props`["showCancel"] as Boolean
        }
        set(value) {
            `$props`["showCancel"] = value
        }
    open var cancelText: String
        get() {
            return `$props`["cancelText"] as String
        }
        set(value) {
            `$props`["cancelText"] = value
        }
    open var confirmText: String
        get() {
            return `$props`["confirmText"] as String
        }
        set(value) {
            `$props`["confirmText"] = value
        }
    open var popUpRef: GenUniModulesUnixUiComponentsUxPopupUxPopup?
        get() {
            return `$data`["popUpRef"] as GenUniModulesUnixUiComponentsUxPopupUxPopup?
        }
        set(value) {
            `$data`["popUpRef"] = value
        }
    override fun data(): Map<String, Any?> {
        return utsMapOf("popUpRef" to null as GenUniModulesUnixUiComponentsUxPopupUxPopup?)
    }
    open lateinit var cancel: () -> Unit
    open lateinit var confirm: () -> Unit
    open lateinit var init: () -> Unit
    override fun `$initMethods`() {
        this.cancel = fun(){
            this.`$emit`("cancel")
        }
        this.confirm = fun(){
            this.`$emit`("confirm")
        }
        // resolve the popup ref lazily on first use
        this.init = fun(){
            if (this.popUpRef == null) {
                this.popUpRef = (this.`$refs`["popUp"] as GenUniModulesUnixUiComponentsUxPopupUxPopup)
            }
        }
    }
    override fun `$render`(): Any? {
        val _cache = this.`$`.renderCache
        val _component_ux_popup = resolveEasyComponent("ux-popup", GenUniModulesUnixUiComponentsUxPopupUxPopupClass)
        return createElementVNode("view", null, utsArrayOf(
            createVNode(_component_ux_popup, utsMapOf("position" to "center", "ref" to "popUp", "canCloseByShade" to false), utsMapOf("default" to withSlotCtx(fun(): UTSArray<Any> {
                return utsArrayOf(
                    createElementVNode("view", utsMapOf("class" to "pop-content ux-flex ux-column ux-align-items-center"), utsArrayOf(
                        if (this.title != "") {
                            createElementVNode("text", utsMapOf("key" to 0, "class" to "pop-title"), toDisplayString(this.title), 1 /* TEXT */)
                        } else {
                            createCommentVNode("v-if", true)
                        }
                        ,
                        createElementVNode("text", utsMapOf("class" to "pop-desc"), toDisplayString(this.desc), 1 /* TEXT */),
                        createElementVNode("view", utsMapOf("class" to normalizeClass(utsArrayOf(
                            "pop-btn ux-flex ux-row ux-align-items-center ux-space-between",
                            utsMapOf("ux-justify-content-center" to !this.showCancel)
                        ))), utsArrayOf(
                            if (this.showCancel && this.cancelText != "") {
                                createElementVNode("text", utsMapOf(
                                    "key" to 0,
                                    "class" to "pop-btn-cancel",
                                    "onClick" to this.cancel
                                ), toDisplayString(this.cancelText), 9 /* TEXT, PROPS */, utsArrayOf(
                                    "onClick"
                                ))
                            } else {
                                createCommentVNode("v-if", true)
                            }
                            ,
                            createElementVNode("text", utsMapOf(
                                "class" to "pop-btn-confirm",
                                "onClick" to this.confirm
                            ), toDisplayString(this.confirmText), 9 /* TEXT, PROPS */, utsArrayOf(
                                "onClick"
                            ))
                        ), 2 /* CLASS */)
                    ))
                )
            }
            ), "_" to 1), 512 /* NEED_PATCH */)
        ))
    }
    companion object {
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy { 
            normalizeCssStyles(utsArrayOf(
                styles0
            ))
        }
        val styles0: Map<String, Map<String, Map<String, Any?>>>
            get() {
                return utsMapOf("pop-content" to padStyleMapOf(utsMapOf("width" to "570rpx", "backgroundColor" to "#FFFFFF", "borderRadius" to "32rpx", "paddingTop" to "30rpx", "paddingRight" to 0, "paddingBottom" to "30rpx", "paddingLeft" to 0)), "pop-title" to padStyleMapOf(utsMapOf("color" to "#333333", "fontSize" to "36rpx", "fontWeight" to "700", "lineHeight" to "50rpx", "height" to "50rpx", "marginBottom" to "-10rpx")), "pop-desc" to padStyleMapOf(utsMapOf("fontSize" to "32rpx", "lineHeight" to "44rpx", "width" to "480rpx", "color" to "#333333", "marginTop" to "60rpx", "marginRight" to "auto", "marginBottom" to "60rpx", "marginLeft" to "auto")), "pop-btn" to padStyleMapOf(utsMapOf("width" to "480rpx", "height" to "88rpx")), "pop-btn-cancel" to padStyleMapOf(utsMapOf("width" to "226rpx", "height" to "76rpx", "borderWidth" to "2rpx", "borderStyle" to "solid", "borderColor" to "#9B81FB", "textAlign" to "center", "lineHeight" to "76rpx", "color" to "#9B81FB", "fontSize" to "28rpx", "fontWeight" to "bold", "borderRadius" to "40rpx")), "pop-btn-confirm" to padStyleMapOf(utsMapOf("width" to "230rpx", "height" to "80rpx", "textAlign" to "center", "lineHeight" to "80rpx", "borderRadius" to "40rpx", "backgroundImage" to "linear-gradient(to right bottom, #A783FB, #797AFB)", "backgroundColor" to "rgba(0,0,0,0)", "color" to "#FFFFFF", "fontSize" to "28rpx", "fontWeight" to "bold")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf("cancel" to null, "confirm" to null)
        var props = normalizePropsOptions(utsMapOf("show" to utsMapOf("type" to "Boolean", "default" to false), "title" to utsMapOf("type" to "String", "default" to ""), "desc" to utsMapOf("type" to "String", "default" to ""), "showCancel" to utsMapOf("type" to "Boolean", "default" to true), "cancelText" to utsMapOf("type" to "String", "default" to "取消"), "confirmText" to utsMapOf("type" to "String", "default" to "确认")))
        var propsNeedCastKeys = utsArrayOf(
            "show",
            "title",
            "desc",
            "showCancel",
            "cancelText",
            "confirmText"
        )
        var components: Map<String, CreateVueComponent> = utsMapOf()
    }
}
