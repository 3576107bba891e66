package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

// 图片：宽高以 rpx 给出（0 表示不设），加载前显示浅灰底色，加载完成或失败时发出 load / error
open class GenUniModulesUnixUiComponentsUxImageUxImage : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    open var src: String by `$props`
    open var width: Number by `$props`
    open var height: Number by `$props`
    open var mode: String by `$props`
    override fun `$render`(): Any? {
        val _ctx = this
        val _cache = this.`$`.renderCache
        val size = utsMapOf<String, Any>()
        if (_ctx.width > 0) size.put("width", _ctx.width + "rpx")
        if (_ctx.height > 0) size.put("height", _ctx.height + "rpx")
        return createElementVNode("image", utsMapOf("class" to "ux-image", "style" to normalizeStyle(size), "src" to _ctx.src, "mode" to _ctx.mode, "onLoad" to fun(e: Any?) {
            _ctx.`$emit`("load", e)
        }, "onError" to fun(e: Any?) {
            _ctx.`$emit`("error", e)
        }), null, 12, utsArrayOf("src", "mode"))
    }
    companion object {
        var name = "ux-image"
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy(GenUniModulesUnixUiComponentsUxImageUxImageCompanionStylesClosure2)
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf("ux-image" to padStyleMapOf(utsMapOf("backgroundColor" to "#F5F5F5", "overflow" to "hidden")))
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf("load" to null, "error" to null)
        var props = normalizePropsOptions(utsMapOf("src" to utsMapOf("type" to "String", "default" to ""), "width" to utsMapOf("type" to "Number", "default" to 0), "height" to utsMapOf("type" to "Number", "default" to 0), "mode" to utsMapOf("type" to "String", "default" to "aspectFill")))
        var propsNeedCastKeys: UTSArray<String> = utsArrayOf("src", "width", "height", "mode")
        var components: Map<String, CreateVueComponent> = utsMapOf()
    }
}
