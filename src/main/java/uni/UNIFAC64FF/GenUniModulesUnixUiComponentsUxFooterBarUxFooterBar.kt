package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.getWindowInfo
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.createCommentVNode
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uts.Map
import io.dcloud.uts.plus
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

open class GenUniModulesUnixUiComponentsUxFooterBarUxFooterBar : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        // Keep the bar above the system's bottom safe area once mounted
        onMounted(fun(){
            this.bottom = getWindowInfo().safeAreaInsets.bottom;
        }
        , __ins);
    }
    override fun `$render`(): Any? {
        this.`$`.renderCache;
        with (this) {
            return createElementVNode(Fragment, null, utsArrayOf(
                if (isTrue(this.space)) {
                    createElementVNode("view", utsMapOf("key" to 0, "style" to normalizeStyle(utsMapOf("height" to this.height + "rpx"))), null, 4);
                } else {
                    createCommentVNode("v-if", true);
                }
                ,
                createElementVNode("view", utsMapOf("style" to normalizeStyle(utsMapOf("height" to this.height + "rpx", "zIndex" to this.zIndex, "bottom" to this.bottom + "px")), "class" to "ux-footer-bar"), utsArrayOf(
                    renderSlot(this.`$slots`, "default")
                ), 4)
            ), 64);
        }
    }
    open var height: Number by `$props`
    open var zIndex: Number by `$props`
    open var space: Boolean by `$props`
    open var bottom: Number by `$data`
    override fun data(): Map<String, Any?> {
        return utsMapOf("bottom" to 0);
    }
    companion object {
        var name = "ux-footer-bar"
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            normalizeCssStyles(utsArrayOf(styles0))
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf("ux-footer-bar" to padStyleMapOf(utsMapOf("position" to "fixed", "bottom" to 0, "left" to 0, "right" to 0, "width" to "750rpx", "boxShadow" to "0rpx -2rpx 10rpx 0rpx rgba(0,0,0,0.09)")));
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        var props = normalizePropsOptions(utsMapOf("height" to utsMapOf("type" to "Number", "default" to 100), "zIndex" to utsMapOf("type" to "Number", "default" to 999), "space" to utsMapOf("type" to "Boolean", "default" to true)))
        var propsNeedCastKeys = utsArrayOf(
            "height",
            "zIndex",
            "space"
        )
        var components: Map<String, CreateVueComponent> = utsMapOf()
    }
}
