package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.getWindowInfo
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.plus
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

// 状态栏占位：高度为系统状态栏高度，挂载后通过 ready 事件告知高度
open class GenUniModulesUnixUiComponentsUxStatusBarUxStatusBar : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        onMounted(fun() {
            this.`$emit`("ready", this.height)
        }, __ins)
    }
    open var background: String by `$props`
    open var height: Number by `$data`
    override fun data(): Map<String, Any?> {
        return utsMapOf("height" to getWindowInfo().statusBarHeight)
    }
    override fun `$render`(): Any? {
        val _ctx = this
        val _cache = this.`$`.renderCache
        return createElementVNode("view", utsMapOf("class" to "ux-status-bar", "style" to normalizeStyle(utsMapOf("height" to (_ctx.height + "px"), "backgroundColor" to _ctx.background))), null, 4)
    }
    companion object {
        var name = "ux-status-bar"
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            normalizeCssStyles(utsArrayOf(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf("ux-status-bar" to padStyleMapOf(utsMapOf("width" to "750rpx")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf("ready" to null)
        var props = normalizePropsOptions(utsMapOf("background" to utsMapOf("type" to "String", "default" to "rgba(0,0,0,0)")))
        var propsNeedCastKeys: UTSArray<String> = utsArrayOf("background")
        var components: Map<String, CreateVueComponent> = utsMapOf()
    }
}
