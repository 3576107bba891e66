package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.exit as uni_exit
import io.dcloud.uniapp.extapi.offPrivacyAuthorizationChange as uni_offPrivacyAuthorizationChange
import io.dcloud.uniapp.extapi.onPrivacyAuthorizationChange as uni_onPrivacyAuthorizationChange
import io.dcloud.uniapp.extapi.reLaunch as uni_reLaunch
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.ReLaunchOptions
import io.dcloud.uniapp.framework.onBackPress
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.framework.onUnload
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

// 隐私政策弹窗（对话框页面）：同意后进入首页，不同意则退出应用，返回键不关闭
open class GenPagesComponentPrivacy : Page {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        onLoad(fun(_: OnLoadOptions) {
            this.listenId = uni_onPrivacyAuthorizationChange(GenPagesComponentPrivacyClosure2x1)
        }, __ins)
        onUnload(fun() {
            uni_offPrivacyAuthorizationChange(this.listenId)
        }, __ins)
        onBackPress(GenPagesComponentPrivacyClosure3, __ins)
    }
    open var listenId: Number by `$data`
    open lateinit var openUser: () -> Unit
    open lateinit var openPrivate: () -> Unit
    open lateinit var agree: () -> Unit
    open lateinit var disagree: () -> Unit
    override fun data(): Map<String, Any?> {
        return utsMapOf("listenId" to 0)
    }
    override fun `$initMethods`() {
        this.openUser = fun() {
            openUrl(userUrl, "用户协议")
        }
        this.openPrivate = fun() {
            openUrl(privateUrl, "隐私政策")
        }
        // 按钮的 open-type 已记录同意，这里进入首页
        this.agree = fun() {
            uni_reLaunch(ReLaunchOptions(url = "/pages/index/index"))
        }
        this.disagree = fun() {
            uni_exit(null)
        }
    }
    override fun `$render`(): Any? {
        val _ctx = this
        val _cache = this.`$`.renderCache
        return createElementVNode("view", utsMapOf("class" to "privacy-mask ux-flex ux-column ux-justify-content-center ux-align-items-center"), utsArrayOf(
            createElementVNode("view", utsMapOf("class" to "privacy-card ux-flex ux-column ux-align-items-center"), utsArrayOf(
                createElementVNode("text", utsMapOf("class" to "privacy-title"), "用户协议与隐私政策"),
                createElementVNode("text", utsMapOf("class" to "privacy-desc"), "欢迎使用本应用！我们将通过《用户协议》和《隐私政策》帮助您了解我们收集、使用、存储和共享个人信息的情况，以及您享有的相关权利。请您在使用前仔细阅读并充分理解。"),
                createElementVNode("view", utsMapOf("class" to "ux-flex ux-row ux-align-items-center ux-justify-content-center privacy-links"), utsArrayOf(
                    createElementVNode("text", utsMapOf("class" to "privacy-normal"), "您可阅读"),
                    createElementVNode("text", utsMapOf("class" to "privacy-link", "onClick" to _ctx.openUser), "《用户协议》"),
                    createElementVNode("text", utsMapOf("class" to "privacy-normal"), "和"),
                    createElementVNode("text", utsMapOf("class" to "privacy-link", "onClick" to _ctx.openPrivate), "《隐私政策》")
                )),
                createElementVNode("button", utsMapOf("class" to "privacy-btn privacy-agree", "open-type" to "agreePrivacyAuthorization", "onClick" to _ctx.agree), "同意并继续", 8, utsArrayOf("onClick")),
                createElementVNode("text", utsMapOf("class" to "privacy-btn privacy-disagree", "onClick" to _ctx.disagree), "不同意并退出", 8, utsArrayOf("onClick"))
            ))
        ))
    }
    companion object {
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        var props = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = utsMapOf()
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy(GenPagesComponentPrivacyCompanionStylesClosure2)
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf(
                    "privacy-mask" to padStyleMapOf(utsMapOf("width" to "100%", "height" to "100%", "backgroundColor" to "rgba(0,0,0,0.5)")),
                    "privacy-card" to padStyleMapOf(utsMapOf("width" to "600rpx", "paddingTop" to "40rpx", "paddingRight" to "40rpx", "paddingBottom" to "40rpx", "paddingLeft" to "40rpx", "backgroundColor" to "#FFFFFF", "borderRadius" to "32rpx")),
                    "privacy-title" to padStyleMapOf(utsMapOf("fontSize" to "36rpx", "fontWeight" to "bold", "color" to "#333333", "lineHeight" to "60rpx", "marginBottom" to "20rpx")),
                    "privacy-desc" to padStyleMapOf(utsMapOf("fontSize" to "28rpx", "color" to "#666666", "lineHeight" to "44rpx")),
                    "privacy-links" to padStyleMapOf(utsMapOf("marginTop" to "20rpx", "marginBottom" to "40rpx", "flexWrap" to "wrap")),
                    "privacy-normal" to padStyleMapOf(utsMapOf("fontSize" to "28rpx", "color" to "#666666")),
                    "privacy-link" to padStyleMapOf(utsMapOf("fontSize" to "28rpx", "color" to "#7D7AFC")),
                    "privacy-btn" to padStyleMapOf(utsMapOf("width" to "520rpx", "height" to "88rpx", "lineHeight" to "88rpx", "borderRadius" to "44rpx", "textAlign" to "center", "fontSize" to "30rpx")),
                    "privacy-agree" to padStyleMapOf(utsMapOf("backgroundImage" to "linear-gradient(to right bottom, #A783FB, #797AFB)", "backgroundColor" to "rgba(0,0,0,0)", "color" to "#FFFFFF", "marginBottom" to "20rpx")),
                    "privacy-disagree" to padStyleMapOf(utsMapOf("color" to "#999999"))
                )
            }
    }
}
