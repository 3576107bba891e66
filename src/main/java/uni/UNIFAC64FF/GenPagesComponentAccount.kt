/*
 * Declares the account page component that the uni-app runtime builds from a component instance.
 * The vData property proxies the value that setup exposes under the key "vData". Reads unwrap it
 * with unref, and writes go back through setRefValue, so other code sees the same object the
 * render closure uses. The companion holds the component options: the setup closure, lazily built
 * page styles, and empty props, emits, inject and components maps.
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

open class GenPagesComponentAccount : Page {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}

    open var vData: AccountData
        get() {
            // The non-null cast throws if the exposed entry is not an AccountData.
            return unref(`$exposed`["vData"]) as AccountData
        }
        set(value) {
            setRefValue(`$exposed`, "vData", value)
        }

    companion object {
        var setup: (__props: GenPagesComponentAccount, __ctx: SetupContext) -> Any? = GenPagesComponentAccountCompanionSetupClosure
        /**
         * Built by the closure on first access, then reused. By contrast, styles0 creates a new
         * map on every read.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy(GenPagesComponentAccountCompanionStylesClosure2)
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Lengths are in rpx; footer is absolutely positioned 35% from the top of its
                // container, over the body content.
                return utsMapOf(
                    "header-icon-button" to padStyleMapOf(utsMapOf("width" to "100rpx", "height" to "100rpx", "fontSize" to "36rpx", "lineHeight" to "100rpx", "color" to "#000000")),
                    "header-text" to padStyleMapOf(utsMapOf("width" to "550rpx", "height" to "100rpx", "textAlign" to "center", "fontSize" to "36rpx", "lineHeight" to "100rpx", "fontWeight" to "bold", "color" to "#000000")),
                    "footer" to padStyleMapOf(utsMapOf("width" to "710rpx", "marginTop" to 0, "marginRight" to "auto", "marginBottom" to 0, "marginLeft" to "auto", "height" to "240rpx", "borderRadius" to "24rpx", "position" to "absolute", "top" to "35%")),
                    "item" to padStyleMapOf(utsMapOf("width" to "650rpx", "height" to "100rpx", "borderRadius" to "50rpx", "backgroundImage" to "none", "backgroundColor" to "#FFFFFF")),
                    "item-text" to padStyleMapOf(utsMapOf("fontWeight" to "bold", "fontSize" to "32rpx", "color" to "#333333"))
                )
            }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        /**
         * No props are declared, so normalizePropsOptions gets an empty map and propsNeedCastKeys
         * stays empty.
         */
        var props = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = utsMapOf()
    }
}
