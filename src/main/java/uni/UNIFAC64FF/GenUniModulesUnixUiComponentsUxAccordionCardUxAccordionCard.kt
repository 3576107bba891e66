package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.createCommentVNode as _createCommentVNode
import io.dcloud.uniapp.vue.createElementVNode as _createElementVNode
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.renderSlot as _renderSlot
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.shared.normalizeStyle as _normalizeStyle
import io.dcloud.uts.Map
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

open class GenUniModulesUnixUiComponentsUxAccordionCardUxAccordionCard : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        onMounted(fun(){
            this.show = this.status
        }
        , __ins)
        this.`$watch`(fun(): Any? {
            return this.status
        }
        , fun(`val`: Boolean){
            this.show = `val`
        }
        )
    }
    override fun data(): Map<String, Any?> {
        return utsMapOf("show" to false, "styleData" to UTSJSONObject())
    }
    override fun `$initMethods`(){
        this.toggle = fun(){
            if (this.show) {
                this.close()
            } else {
                this.open()
            }
        }
        this.open = fun(){
            this.show = true
            this.`$emit`("open")
        }
        this.close = fun(){
            this.show = false
            this.`$emit`("close")
        }
    }
    open var status: Boolean by `$props`
    open var styles: String by `$props`
    open var show: Boolean by `$data`
    open var styleData: UTSJSONObject by `$data`
    open lateinit var toggle: () -> Unit
    open lateinit var open: () -> Unit
    open lateinit var close: () -> Unit
    override fun `$render`(): Any? {
        val _cache = this.`$`.renderCache
        with (this) {
            return _createElementVNode("view", utsMapOf("style" to _normalizeStyle(styles)), utsArrayOf(
                _createElementVNode("view", utsMapOf("hover-class" to "ux-tap", "onClick" to toggle), utsArrayOf(
                    _renderSlot(`$slots`, "title")
                ), 8, utsArrayOf(
                    "onClick"
                )),
                if (isTrue(show)) {
                    _createElementVNode("view", utsMapOf("key" to 0), utsArrayOf(
                        _renderSlot(`$slots`, "body")
                    ))
                } else {
                    _createCommentVNode("v-if", true)
                }
            ), 4 /* STYLE */)
        }
    }
    companion object {
        var name = "ux-accordion-card"
        val styles: Map<String, Map<String, Map<String, Any?>>> by lazy { normalizeCssStyles(utsArrayOf()) }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf("open" to null, "close" to null)
        var props = normalizePropsOptions(utsMapOf("status" to utsMapOf("type" to "Boolean", "default" to false), "styles" to utsMapOf("type" to "String", "default" to "")))
        var propsNeedCastKeys = utsArrayOf(
            "status",
            "styles"
        )
        var components: Map<String, CreateVueComponent> = utsMapOf()
    }
}
