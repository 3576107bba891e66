package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.rpx2px
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.onMounted
import io.dcloud.uniapp.vue.resolveEasyComponent
import io.dcloud.uniapp.vue.Fragment
import io.dcloud.uniapp.vue.createElementVNode
import io.dcloud.uniapp.vue.createCommentVNode
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.renderSlot
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uniapp.vue.shared.normalizeStyle
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.console
import io.dcloud.uts.plus
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

open class GenUniModulesUnixUiComponentsUxHeaderUxHeader : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        onMounted(fun(){
            
        }
        , __ins);
    }
    override fun `$render`(): Any? {
        with (this) {
            val _ctx = this;
            val _cache = this.`$`.renderCache;
            val _component_ux_status_bar = resolveEasyComponent("ux-status-bar", GenUniModulesUnixUiComponentsUxStatusBarUxStatusBarClass);
            return createElementVNode(Fragment, null, utsArrayOf(
                if (isTrue(space)) {
                    createElementVNode("view", utsMapOf("key" to 0, "style" to normalizeStyle(utsMapOf("height" to (_ctx.heightWrap + "px")))), null, 4 /* STYLE */);
                } else {
                    createCommentVNode("v-if", true);
                }
                ,
                createElementVNode("view", utsMapOf("style" to normalizeStyle(utsMapOf("height" to (_ctx.heightWrap + "px"), "zIndex" to _ctx.zIndex, "backgroundColor" to _ctx.background)), "class" to "ux-header"), utsArrayOf(
                    createVNode(_component_ux_status_bar, utsMapOf("onReady" to _ctx.statusBarReady, "background" to _ctx.statusBarBg), null, 8 /* PROPS */, utsArrayOf(
                        "onReady",
                        "background"
                    )),
                    renderSlot(_ctx.`$slots`, "default")
                ), 4 /* STYLE */)
            ), 64 /* STABLE_FRAGMENT */);
        }
    }
    open var height: Number by `$props`;
    open var zIndex: Number by `$props`;
    open var space: Boolean by `$props`;
    open var statusBarBg: String by `$props`;
    open var background: String by `$props`;
    open var heightWrap: Number by `$data`;
    override fun data(): Map<String, Any?> {
        return utsMapOf("heightWrap" to 0);
    }
    override fun `$initMethods`() {
        // Header height is the reported status bar height plus the configured height converted from rpx
        this.statusBarReady = fun(h: Number){
            console.log(h);
            this.heightWrap = h + rpx2px(this.height);
        }
        ;
    }
    open lateinit var statusBarReady: (h: Number) -> Unit;
    companion object {
        var inheritAttrs = true;
        var inject: Map<String, Map<String, Any?>> = utsMapOf();
        var emits: Map<String, Any?> = utsMapOf();
        var props = normalizePropsOptions(utsMapOf("height" to utsMapOf("type" to "Number", "default" to 100), "zIndex" to utsMapOf("type" to "Number", "default" to 999), "space" to utsMapOf("type" to "Boolean", "default" to true), "statusBarBg" to utsMapOf("type" to "String", "default" to "rgba(0,0,255,0.35)"), "background" to utsMapOf("type" to "String", "default" to "#3888FF")));
        var propsNeedCastKeys: UTSArray<String> = utsArrayOf(
            "height",
            "zIndex",
            "space",
            "statusBarBg",
            "background"
        );
        var name = "ux-header";
        var components: Map<String, CreateVueComponent> = utsMapOf("uxStatusBar" to GenUniModulesUnixUiComponentsUxStatusBarUxStatusBarClass);
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            normalizeCssStyles(utsArrayOf(
                styles0
            ));
        }
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf("ux-header" to padStyleMapOf(utsMapOf("position" to "fixed", "top" to 0, "left" to 0, "right" to 0, "width" to "750rpx", "overflow" to "hidden")));
            }
    }
}
