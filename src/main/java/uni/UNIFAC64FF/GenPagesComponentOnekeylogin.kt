/*
 * Declares the one-key login page type, whose only instance member, vData, reads and writes the
 * login state kept in the component instance's exposed map rather than in a field of its own. The
 * companion holds the setup function, a cached style table and a freshly built one, and empty
 * props, emits, inject and component registries. vData can only be read after setup has put a
 * "vData" entry into the exposed map.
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

/**
 * The constructor passes the framework's component instance straight to Page, and vData is stored
 * in that instance rather than in a backing field.
 */
open class GenPagesComponentOnekeylogin : Page {
    constructor(__ins: ComponentInternalInstance) : super(__ins)

    var vData: LoginData
        get() {
            // unref unwraps the stored ref to the plain LoginData; the as cast throws if the entry
            // is missing or holds another type, so this must not run before setup exposes vData.
            return unref(this.`$exposed`["vData"]) as LoginData
        }
        set(value) {
            // Writes through setRefValue with the exposed map and the same key, the counterpart of
            // the unref read above.
            setRefValue(this.`$exposed`, "vData", value)
        }

    companion object {
        var setup: (props: GenPagesComponentOnekeylogin, ctx: SetupContext) -> Any? = GenPagesComponentOnekeyloginCompanionSetupClosure

        /**
         * The lazy initializer closure builds this once, on first access, and the result is
         * reused; styles0 below builds a new map on every read.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy(GenPagesComponentOnekeyloginCompanionStylesClosure2)

        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Keys are class names and values are their declarations, each wrapped by
                // padStyleMapOf; sizes are mostly in rpx.
                return utsMapOf("content" to padStyleMapOf(utsMapOf("width" to "100%", "height" to "100%", "position" to "relative")), "btn-close" to padStyleMapOf(utsMapOf("color" to "#333333", "top" to "118rpx", "left" to "46rpx", "fontSize" to "36rpx", "fontWeight" to "700")), "top" to padStyleMapOf(utsMapOf("width" to "650rpx", "marginTop" to "200rpx", "marginRight" to "auto", "marginBottom" to "200rpx", "marginLeft" to "auto")), "top-text1" to padStyleMapOf(utsMapOf("fontWeight" to "bold", "color" to "#666666", "lineHeight" to "40rpx", "fontSize" to "28rpx")), "top-text2" to padStyleMapOf(utsMapOf("fontWeight" to "700", "color" to "#333333", "lineHeight" to "44rpx", "fontSize" to "32rpx")), "top-text3" to padStyleMapOf(utsMapOf("color" to "#999999", "lineHeight" to "34rpx", "fontSize" to "24rpx")), "number" to padStyleMapOf(utsMapOf("width" to "100%")), "number-text" to padStyleMapOf(utsMapOf("fontWeight" to "700", "fontSize" to "56rpx", "color" to "#333333", "lineHeight" to "80rpx")), "slogan-text" to padStyleMapOf(utsMapOf("fontSize" to "24rpx", "lineHeight" to "34rpx", "color" to "#999999", "textAlign" to "center")), "login-button" to padStyleMapOf(utsMapOf("width" to "616rpx", "height" to "92rpx", "backgroundImage" to "linear-gradient(to right bottom, #A783FB, #797AFB)", "backgroundColor" to "rgba(0,0,0,0)", "textAlign" to "center", "lineHeight" to "92rpx", "borderRadius" to "46rpx", "color" to "#FFFFFF", "fontSize" to "32rpx", "fontWeight" to "bold", "marginTop" to "200rpx", "marginRight" to "auto", "marginBottom" to "30rpx", "marginLeft" to "auto")), "privacy" to padStyleMapOf(utsMapOf("width" to "616rpx", "marginTop" to 0, "marginRight" to "auto", "marginBottom" to 0, "marginLeft" to "auto")), "privacy-normal-text" to padStyleMapOf(utsMapOf("color" to "#999999", "fontSize" to "24rpx", "lineHeight" to "34rpx")), "privacy-text" to padStyleMapOf(utsMapOf("color" to "#7D7AFC", "fontSize" to "24rpx", "lineHeight" to "34rpx")), "btn-other" to padStyleMapOf(utsMapOf("fontSize" to "28rpx", "color" to "#BABABA", "textDecorationLine" to "underline", "width" to "100%", "textAlign" to "center", "marginTop" to "200rpx")))
            }

        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        /**
         * No props are declared, so normalization runs on an empty map and propsNeedCastKeys stays
         * empty.
         */
        var props: Map<String, Map<String, Any?>> = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = utsMapOf()
    }
}
