/*
 * Defines the about page, whose reactive `vData` lives in the component's exposed setup state and
 * is read and written through it. The companion object holds the options the framework reads for
 * this page: the setup function, two style tables, and empty inject, emits, props and components
 * maps. `styles` is built once from a lazy closure, while `styles0` builds a new map on each read.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uniapp.vue.setRefValue
import io.dcloud.uniapp.vue.unref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsMapOf

open class GenPagesAboutAbout : Page {
    constructor(__ins: ComponentInternalInstance) : super(__ins)

    // Backed by the reactive state exposed from setup
    open var vData: AboutData
        get() {
            // `unref` unwraps the exposed ref, so callers get the plain `AboutData`. The unchecked
            // cast throws if the "vData" entry is missing or holds another type.
            return unref(this.`$exposed`["vData"]) as AboutData
        }
        set(value) {
            // Writes go back into the same exposed entry under the "vData" key, so the page and
            // its setup share one value.
            setRefValue(this.`$exposed`, "vData", value)
        }

    companion object {
        /**
         * Because `setup` is a mutable companion field, reassigning it changes setup for every
         * instance created afterwards.
         */
        var setup: (GenPagesAboutAbout, SetupContext) -> Any? = GenPagesAboutAboutCompanionSetupClosure
        /**
         * The closure runs on first access, and its result is cached for later reads.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy(GenPagesAboutAboutCompanionStylesClosure2)
        /**
         * Each key is a class selector, and `padStyleMapOf` wraps that class's declarations.
         * "item-last" turns off the bottom border that "item" draws.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf(
                    "header-icon-button" to padStyleMapOf(utsMapOf("width" to "100rpx", "height" to "100rpx", "fontSize" to "36rpx", "lineHeight" to "100rpx", "color" to "#000000")),
                    "header-text" to padStyleMapOf(utsMapOf("width" to "550rpx", "height" to "100rpx", "textAlign" to "center", "fontSize" to "36rpx", "lineHeight" to "100rpx", "color" to "#000000")),
                    "item" to padStyleMapOf(utsMapOf("width" to "652rpx", "height" to "134rpx", "position" to "relative", "borderBottomWidth" to "2rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "rgba(222,222,222,0.5)")),
                    "item-text" to padStyleMapOf(utsMapOf("fontSize" to "32rpx", "color" to "#333333")),
                    "item-last" to padStyleMapOf(utsMapOf("borderBottomWidth" to "medium", "borderBottomStyle" to "none", "borderBottomColor" to "#000000")),
                    "footer" to padStyleMapOf(utsMapOf("width" to "100%", "height" to "200rpx", "marginBottom" to "70rpx")),
                    "footer-text1" to padStyleMapOf(utsMapOf("fontSize" to "24rpx", "color" to "#333333", "lineHeight" to "34rpx")),
                    "footer-text2" to padStyleMapOf(utsMapOf("fontSize" to "24rpx", "color" to "#999999", "lineHeight" to "34rpx"))
                )
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        /**
         * Normalizing an empty map means the page declares no props.
         */
        var props: Map<String, Map<String, Any?>> = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = utsMapOf()
    }
}
