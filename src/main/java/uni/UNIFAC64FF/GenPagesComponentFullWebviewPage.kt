package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.closeDialogPage as uni_closeDialogPage
import io.dcloud.uniapp.framework.OnLoadOptions
import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.framework.extapi.CloseDialogPageOptions
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.toDisplayString
import io.dcloud.uniapp.vue.withSlotCtx
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

// 全屏网页（openUrl 打开的对话框页面）：标题栏和 web-view，返回关闭本页
open class GenPagesComponentFullWebviewPage : Page {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        onLoad(fun(options: OnLoadOptions) {
            this.url = options["url"] ?: ""
            this.title = options["title"] ?: ""
        }, __ins)
    }
    open var url: String by `$data`
    open var title: String by `$data`
    open lateinit var back: () -> Unit
    override fun data(): Map<String, Any?> {
        return utsMapOf("url" to "", "title" to "")
    }
    override fun `$initMethods`() {
        this.back = fun() {
            uni_closeDialogPage(CloseDialogPageOptions(dialogPage = this.`$page`))
        }
    }
    override fun `$render`(): Any? {
        val _ctx = this
        val _cache = this.`$`.renderCache
        val _component_ux_header = resolveEasyComponent("ux-header", GenUniModulesUnixUiComponentsUxHeaderUxHeaderClass)
        return createElementVNode("view", utsMapOf("class" to "ux-flex ux-column", "style" to normalizeStyle(utsMapOf("flex" to "1", "background-color" to "#FFFFFF"))), utsArrayOf(
            createVNode(_component_ux_header, utsMapOf("statusBarBg" to "#FFFFFF", "background" to "#FFFFFF"), utsMapOf("default" to withSlotCtx(fun(): UTSArray<Any> {
                return utsArrayOf(
                    createElementVNode("view", utsMapOf("class" to "ux-flex ux-row ux-align-items-center"), utsArrayOf(
                        createElementVNode("text", utsMapOf("onClick" to _ctx.back, "class" to "ux-icon header-icon-button ux-text-center"), toDisplayString("\ue643")),
                        createElementVNode("text", utsMapOf("class" to "ux-text header-text ux-flex1"), toDisplayString(_ctx.title), 1)
                    ))
                )
            }), "_" to 1)),
            createElementVNode("web-view", utsMapOf("class" to "webview", "src" to _ctx.url), null, 8, utsArrayOf("src"))
        ), 4)
    }
    companion object {
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        var props = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = utsMapOf()
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            normalizeCssStyles(utsArrayOf(styles0), utsArrayOf(GenApp.styles))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf(
                    "header-icon-button" to padStyleMapOf(utsMapOf("width" to "100rpx", "height" to "100rpx", "fontSize" to "36rpx", "lineHeight" to "100rpx", "color" to "#000000")),
                    "header-text" to padStyleMapOf(utsMapOf("height" to "100rpx", "marginRight" to "100rpx", "textAlign" to "center", "fontSize" to "36rpx", "lineHeight" to "100rpx", "color" to "#000000")),
                    "webview" to padStyleMapOf(utsMapOf("flex" to 1, "width" to "750rpx"))
                )
            }
    }
}
