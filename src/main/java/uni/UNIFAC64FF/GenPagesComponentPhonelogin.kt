/*
 * Defines a page component whose state lives in the map exposed by setup, and whose companion
 * holds the component options: the setup closure, attribute inheritance, the empty inject, emits,
 * props and components maps, and the style tables. The vData accessors read and write the exposed
 * map instead of a backing field, so setup must have exposed a vData entry before either accessor
 * is used. The style table maps class names to property maps for a phone input row, a login button
 * and privacy text, plus state classes canGet and canLogin that recolor text or replace the
 * button's flat background with a gradient.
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

open class GenPagesComponentPhonelogin : Page {
    /**
     * The framework supplies the internal instance, and this constructor sets no state of its own
     * because vData is read from the exposed map.
     */
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    // Backed by the reactive state exposed from setup
    open var vData: LoginData1
        get() {
            // The cast fails at runtime if setup exposed a value under this key that is not a
            // LoginData1.
            return unref(this.`$exposed`["vData"]) as LoginData1
        }
        set(value) {
            // This writes under the same key the getter reads, so renaming the key in one accessor
            // requires renaming it in the other.
            setRefValue(this.`$exposed`, "vData", value)
        }
    companion object {
        /**
         * Declared as a var of function type, so any closure that takes the page and its
         * SetupContext can be assigned.
         */
        var setup: (GenPagesComponentPhonelogin, SetupContext) -> Any? = GenPagesComponentPhoneloginCompanionSetupClosure
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        /**
         * Props are normalized from an empty map, so the page declares no props, which is why
         * propsNeedCastKeys starts empty.
         */
        var props = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = utsMapOf()
        /**
         * The lazy initializer runs once on first access, and its result is cached for later
         * reads.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy(GenPagesComponentPhoneloginCompanionStylesClosure2)
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Unlike styles, this getter builds a new nested map on every access. Margins and
                // paddings are written as four separate side properties, and lengths are rpx
                // strings except for zeros, which are plain numbers.
                return utsMapOf("content" to padStyleMapOf(utsMapOf("width" to "100%", "height" to "100%", "position" to "relative")), "btn-close" to padStyleMapOf(utsMapOf("color" to "#333333", "top" to "118rpx", "left" to "46rpx", "fontSize" to "40rpx", "fontWeight" to "700")), "top" to padStyleMapOf(utsMapOf("width" to "650rpx", "marginTop" to "200rpx", "marginRight" to "auto", "marginBottom" to "100rpx", "marginLeft" to "auto")), "top-text1" to padStyleMapOf(utsMapOf("fontWeight" to "bold", "color" to "#666666", "lineHeight" to "40rpx", "fontSize" to "28rpx")), "top-text2" to padStyleMapOf(utsMapOf("fontWeight" to "700", "color" to "#333333", "lineHeight" to "44rpx", "fontSize" to "32rpx")), "top-text3" to padStyleMapOf(utsMapOf("color" to "#999999", "lineHeight" to "34rpx", "fontSize" to "24rpx")), "number" to padStyleMapOf(utsMapOf("width" to "100%")), "login-button" to padStyleMapOf(utsMapOf("width" to "616rpx", "height" to "92rpx", "backgroundImage" to "none", "backgroundColor" to "#CECBFE", "textAlign" to "center", "lineHeight" to "92rpx", "borderRadius" to "46rpx", "color" to "#FFFFFF", "fontSize" to "32rpx", "fontWeight" to "bold", "marginTop" to "100rpx", "marginRight" to "auto", "marginBottom" to "30rpx", "marginLeft" to "auto")), "privacy" to padStyleMapOf(utsMapOf("width" to "616rpx", "marginTop" to 0, "marginRight" to "auto", "marginBottom" to 0, "marginLeft" to "auto")), "privacy-normal-text" to padStyleMapOf(utsMapOf("color" to "#999999", "fontSize" to "24rpx", "lineHeight" to "34rpx")), "privacy-text" to padStyleMapOf(utsMapOf("color" to "#7D7AFC", "fontSize" to "24rpx", "lineHeight" to "34rpx")), "phone" to padStyleMapOf(utsMapOf("width" to "616rpx", "height" to "108rpx", "backgroundImage" to "none", "backgroundColor" to "#F2F5FF", "borderRadius" to "12rpx", "paddingTop" to 0, "paddingRight" to "30rpx", "paddingBottom" to 0, "paddingLeft" to "30rpx")), "common-text" to padStyleMapOf(utsMapOf("color" to "#333333", "fontSize" to "32rpx", "fontWeight" to "700", "marginRight" to "30rpx")), "common-input" to padStyleMapOf(utsMapOf("fontSize" to "32rpx", "fontWeight" to "bold", "width" to "300rpx")), "purple-text" to padStyleMapOf(utsMapOf("fontSize" to "32rpx", "color" to "#9D40FF")), "gray-text" to padStyleMapOf(utsMapOf("fontSize" to "32rpx", "color" to "#999999")), "canGet" to padStyleMapOf(utsMapOf("color" to "#9D40FF")), "canLogin" to padStyleMapOf(utsMapOf("backgroundImage" to "linear-gradient(to right bottom, #A783FB, #797AFB)", "backgroundColor" to "rgba(0,0,0,0)")))
            }
    }
}
