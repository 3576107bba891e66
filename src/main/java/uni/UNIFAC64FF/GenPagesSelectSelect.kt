/*
 * Defines the page class for the select screen. Its companion's setup points at SelectSetup, and
 * the page's vData property is a view onto the "vData" entry of `$exposed` rather than a field of
 * its own. The companion also carries the component options: a table of styles keyed by class
 * name, and empty props, emits, injections and child components.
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
 * A Page subclass with no state of its own; every read or write of vData goes through `$exposed`.
 */
open class GenPagesSelectSelect : Page {
    constructor(__ins: ComponentInternalInstance) : super(__ins)
    // Backed by the ref exposed from setup
    open var vData: SelectData
        get() {
            // unref unwraps the exposed entry to its current value, and the cast assumes that
            // value is a SelectData.
            return unref(this.`$exposed`["vData"]) as SelectData
        }
        set(value) {
            // Assignment goes through setRefValue on `$exposed`, under the same "vData" key the
            // getter reads.
            setRefValue(this.`$exposed`, "vData", value)
        }
    companion object {
        /**
         * This is a function reference taking the page and its SetupContext; it is a var, so
         * another setup function can be assigned.
         */
        var setup: (GenPagesSelectSelect, SetupContext) -> Any? = ::SelectSetup
        /**
         * The value is evaluated on first access and then cached, so later reads return the same
         * GenPagesSelectSelectStyles object.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy {
            GenPagesSelectSelectStyles
        }
        /**
         * Unlike styles, this getter builds a new map on every access; each value is the padded
         * property map for its class name.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Sizes are in rpx. Buttons set lineHeight equal to height (90rpx, 100rpx, 106rpx)
                // so single-line text sits vertically centred. select-btn is 308rpx wide, so two
                // side by side span 616rpx, the width of selcet-bot-btn and choose-content-btn.
                // Gradient classes pair backgroundImage with a transparent backgroundColor, and
                // the save and again variants set backgroundImage to none so their solid colour
                // shows.
                val _styles: Map<String, Map<String, Map<String, Any>>> = utsMapOf("header-icon-button" to padStyleMapOf(utsMapOf("width" to "100rpx", "height" to "100rpx", "fontSize" to "36rpx", "lineHeight" to "100rpx", "color" to "#000000")), "header-text" to padStyleMapOf(utsMapOf("width" to "550rpx", "height" to "100rpx", "textAlign" to "center", "fontSize" to "36rpx", "lineHeight" to "100rpx", "color" to "#000000")), "record-tips" to padStyleMapOf(utsMapOf("position" to "absolute", "top" to 0, "width" to "750rpx", "height" to "64rpx", "backgroundImage" to "linear-gradient(to right bottom, #FFF0DD, rgba(255, 244, 230, 0.69))", "backgroundColor" to "rgba(0,0,0,0)", "color" to "#FF6000", "fontSize" to "26rpx", "lineHeight" to "64rpx", "textAlign" to "center")), "selcet-bot" to padStyleMapOf(utsMapOf("width" to "636rpx", "height" to "154rpx")), "selcet-bot-btn" to padStyleMapOf(utsMapOf("width" to "616rpx", "height" to "90rpx", "backgroundImage" to "linear-gradient(to left bottom, #A783FB, #797AFB)", "backgroundColor" to "rgba(0,0,0,0)", "borderRadius" to "45rpx", "fontSize" to "32rpx", "color" to "#FFFFFF", "lineHeight" to "90rpx", "textAlign" to "center", "fontWeight" to "bold", "marginTop" to 0, "marginRight" to "auto", "marginBottom" to 0, "marginLeft" to "auto")), "selcet-bot-txt" to padStyleMapOf(utsMapOf("width" to "100%", "textAlign" to "center", "lineHeight" to "90rpx", "fontSize" to "24rpx", "color" to "#999999")), "demo-close" to padStyleMapOf(utsMapOf("width" to "100rpx", "height" to "100rpx", "lineHeight" to "100rpx", "opacity" to 0.88, "textAlign" to "center", "fontSize" to "50rpx")), "choose-content" to padStyleMapOf(utsMapOf("height" to "708rpx", "backgroundImage" to "none", "backgroundColor" to "#FFFFFF", "borderTopLeftRadius" to "56rpx", "borderTopRightRadius" to "56rpx", "borderBottomRightRadius" to 0, "borderBottomLeftRadius" to 0)), "choose-content-text1" to padStyleMapOf(utsMapOf("fontSize" to "32rpx", "fontWeight" to "bold", "lineHeight" to "44rpx", "marginBottom" to "20rpx")), "choose-content-text2" to padStyleMapOf(utsMapOf("fontSize" to "28rpx", "lineHeight" to "40rpx", "color" to "#848484")), "choose-content-btn" to padStyleMapOf(utsMapOf("width" to "616rpx", "height" to "90rpx", "backgroundImage" to "linear-gradient(to right bottom, #A783FB, #797AFB)", "backgroundColor" to "rgba(0,0,0,0)", "borderRadius" to "56rpx", "textAlign" to "center", "lineHeight" to "90rpx", "fontSize" to "32rpx")), "select-btn" to padStyleMapOf(utsMapOf("width" to "308rpx", "height" to "90rpx", "borderRadius" to "45rpx", "fontSize" to "32rpx", "textAlign" to "center", "lineHeight" to "90rpx")), "selcet-bot-btn-save" to padStyleMapOf(utsMapOf("backgroundImage" to "none", "backgroundColor" to "#A182FB", "color" to "#ffffff")), "selcet-bot-btn-again" to padStyleMapOf(utsMapOf("backgroundImage" to "none", "backgroundColor" to "#FFFFFF", "color" to "#A182FB", "borderWidth" to "2rpx", "borderStyle" to "solid", "borderColor" to "#A182FB")), "subtip-btn" to padStyleMapOf(utsMapOf("position" to "absolute", "bottom" to "100rpx", "paddingTop" to "20rpx", "paddingRight" to 0, "paddingBottom" to "20rpx", "paddingLeft" to 0)), "subtip-btn-txt" to padStyleMapOf(utsMapOf("width" to "500rpx", "height" to "106rpx", "backgroundImage" to "linear-gradient(to bottom, #C191FF, #8354F8)", "backgroundColor" to "rgba(0,0,0,0)", "borderRadius" to "53rpx", "textAlign" to "center", "fontSize" to "36rpx", "lineHeight" to "106rpx", "color" to "#FFFFFF", "fontWeight" to "bold")), "subtip-btn-badge" to padStyleMapOf(utsMapOf("position" to "absolute", "right" to 0, "top" to 0, "paddingTop" to 0, "paddingRight" to "20rpx", "paddingBottom" to 0, "paddingLeft" to "20rpx", "backgroundImage" to "linear-gradient(to left bottom, #F63A3D, #FF6F60)", "backgroundColor" to "rgba(0,0,0,0)", "lineHeight" to "40rpx", "textAlign" to "center", "fontSize" to "24rpx", "fontWeight" to "bold", "color" to "#FFFFFF", "borderTopLeftRadius" to "20rpx", "borderTopRightRadius" to 0, "borderBottomRightRadius" to "20rpx", "borderBottomLeftRadius" to 0)), "subtip-close" to padStyleMapOf(utsMapOf("position" to "absolute", "bottom" to "0rpx", "fontSize" to "28rpx", "color" to "#FFFFFF", "textDecorationLine" to "underline")), "video" to padStyleMapOf(utsMapOf("width" to "614rpx", "height" to "980rpx")), "video-p" to padStyleMapOf(utsMapOf("borderRadius" to "36rpx")), "share" to padStyleMapOf(utsMapOf("width" to "614rpx", "height" to "74rpx", "marginBottom" to "70rpx")), "share-item" to padStyleMapOf(utsMapOf("width" to "74rpx", "height" to "74rpx")))
                return _styles
            }
        /**
         * Attributes that are not declared as props fall through to the page's root element.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        /**
         * Props are normalized from an empty map, and propsNeedCastKeys, emits, inject and
         * components are all empty, so the page declares no inputs or events here.
         */
        var props: Map<String, Map<String, Any?>> = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys: UTSArray<String> = UTSArray()
        var components: Map<String, CreateVueComponent> = utsMapOf()
    }
}
