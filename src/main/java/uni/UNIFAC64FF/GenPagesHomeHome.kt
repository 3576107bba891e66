/*
 * Declares the home page component. Its only prop, showTab, is a Number that defaults to 0. Setup
 * logic, styles and the other component options sit in the companion object for the framework to
 * read. Setup is delegated to GenPagesHomeHomeCompanionSetupClosure, and styles are built once, on
 * first access, through a lazy initializer.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uts.Map
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

open class GenPagesHomeHome : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    /**
     * Delegated to `$props`, so reading showTab returns the value the parent passed, or the
     * default 0; this class stores no copy.
     */
    open var showTab: Number by `$props`
    companion object {
        @Suppress("UNCHECKED_CAST", "USELESS_CAST")
        var setup: (GenPagesHomeHome) -> Any? = GenPagesHomeHomeCompanionSetupClosure
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy(GenPagesHomeHomeCompanionStylesClosure2)
        fun getStyles0(): Map<String, Map<String, Map<String, Any>>> {
            return utsMapOf("content" to padStyleMapOf(utsMapOf("width" to "100%", "height" to "100%")), "top" to padStyleMapOf(utsMapOf("width" to "100%", "height" to "264rpx", "backgroundImage" to "linear-gradient(to bottom, #AA84FB, #757AFC)", "backgroundColor" to "rgba(0,0,0,0)")), "vip" to padStyleMapOf(utsMapOf("width" to "700rpx", "marginBottom" to "30rpx")), "top-bar" to padStyleMapOf(utsMapOf("width" to "750rpx", "height" to "80rpx")), "ux-card-list" to padStyleMapOf(utsMapOf("width" to "690rpx", "marginTop" to 0, "marginRight" to "auto", "marginBottom" to 0, "marginLeft" to "auto")), "content-item" to padStyleMapOf(utsMapOf("width" to "336rpx", "height" to "372rpx", "marginBottom" to "20rpx", "borderRadius" to "20rpx", "position" to "relative")), "content-item-img" to padStyleMapOf(utsMapOf("width" to "336rpx")), "content-item-bot" to padStyleMapOf(utsMapOf("height" to "102rpx", "backgroundImage" to "linear-gradient( to top, #000000, rgba(0,0,0,0))", "backgroundColor" to "rgba(0,0,0,0)", "overflow" to "hidden", "position" to "absolute", "zIndex" to 1, "left" to 0, "right" to 0, "bottom" to 0, "width" to "336rpx")), "content-item-bot-txt" to padStyleMapOf(utsMapOf("lineHeight" to "40rpx", "height" to "40rpx", "marginLeft" to "10rpx")), "content-item-bot-btn" to padStyleMapOf(utsMapOf("paddingLeft" to "20rpx", "backgroundImage" to "none", "backgroundColor" to "#A783FB", "borderRadius" to "20rpx", "height" to "40rpx", "marginRight" to "10rpx", "paddingRight" to "10rpx")), "text" to padStyleMapOf(utsMapOf("fontWeight" to "bold", "fontSize" to "22rpx", "lineHeight" to "44rpx", "textAlign" to "center")), "ani" to padStyleMapOf(utsMapOf("position" to "relative", "transitionProperty" to "left", "left" to "-750rpx", "transitionDuration" to "0.3s")), "@TRANSITION" to utsMapOf("ani" to utsMapOf("property" to "left", "duration" to "0.3s")))
        }
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = utsMapOf()
        var emits: Map<String, Any> = utsMapOf()
        /**
         * showTab is given type Number and default 0. The same key appears again in
         * propsNeedCastKeys just below, so renaming the prop means changing both.
         */
        var props = normalizePropsOptions(utsMapOf("showTab" to utsMapOf("type" to "Number", "default" to 0)))
        var propsNeedCastKeys = utsArrayOf(
            "showTab"
        )
        var components: Map<String, CreateVueComponent> = utsMapOf()
    }
}
