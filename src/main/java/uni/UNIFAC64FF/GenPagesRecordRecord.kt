/*
 * Defines the record page: a Page subclass whose per-instance state comes from the shared setup
 * function, with all component options kept on the companion object. The framework calls setup for
 * each instance, and the render function it returns builds the header and the record cards from
 * the reactive data made there. Styles are exposed twice: styles is computed once on first access,
 * while styles0 rebuilds its map on every read. The remaining options declare no props,
 * injections, emitted events or local components.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

/**
 * Only a constructor is declared; everything else the framework needs is read from the companion
 * options.
 */
open class GenPagesRecordRecord : Page {
    constructor(__ins: ComponentInternalInstance) : super(__ins)

    companion object {
        // Runs once per page instance and returns the render function (RecordRenderBody), which
        // is called again on each re-render and reads the reactive state created there.
        var setup: (__props: GenPagesRecordRecord) -> Any? = GenPagesRecordRecordSetup

        // Built once on first access
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy(GenPagesRecordRecordStyles)

        // Each read allocates a new nested map, so callers get their own copy; sizes use rpx,
        // which uni-app scales against a 750rpx screen width.
        val styles0: Map<String, Map<String, Map<String, Any>>>
        	get() {
        		// The mask's bottom of 84rpx equals the title's lineHeight of 84rpx, so the dark
        		// overlay covers a card's image but leaves its one-line title strip uncovered; a
        		// 336rpx card with 316rpx centred text leaves 10rpx on each side.
        		return utsMapOf("header-icon-button" to padStyleMapOf(utsMapOf("width" to "100rpx", "height" to "100rpx", "fontSize" to "36rpx", "lineHeight" to "100rpx", "color" to "#000000")), "header-text" to padStyleMapOf(utsMapOf("width" to "550rpx", "height" to "100rpx", "textAlign" to "center", "fontSize" to "36rpx", "lineHeight" to "100rpx", "color" to "#000000", "fontWeight" to "bold")), "head-btn" to padStyleMapOf(utsMapOf("fontSize" to "28rpx", "lineHeight" to "100rpx", "color" to "#000000", "fontWeight" to "bold", "width" to "150rpx", "textAlign" to "center")), "record-tips" to padStyleMapOf(utsMapOf("width" to "750rpx", "height" to "64rpx", "backgroundImage" to "linear-gradient(to right bottom, #FFF0DD, rgba(255, 244, 230, 0.69))", "backgroundColor" to "rgba(0,0,0,0)", "color" to "#FF6000", "fontSize" to "26rpx", "lineHeight" to "64rpx", "textAlign" to "center", "marginBottom" to "10rpx")), "record-no" to padStyleMapOf(utsMapOf("marginTop" to "50%")), "content-item" to padStyleMapOf(utsMapOf("width" to "336rpx", "borderRadius" to "18rpx", "backgroundColor" to "#ffffff")), "content-item-img" to padStyleMapOf(utsMapOf("width" to "336rpx")), "content-item-text" to padStyleMapOf(utsMapOf("width" to "316rpx", "lineHeight" to "84rpx", "fontSize" to "32rpx", "fontWeight" to "bold", "color" to "#333333", "marginTop" to 0, "marginRight" to "auto", "marginBottom" to 0, "marginLeft" to "auto")), "content-item-input" to padStyleMapOf(utsMapOf("position" to "absolute", "right" to "10rpx", "top" to "20rpx")), "bot" to padStyleMapOf(utsMapOf("position" to "absolute", "bottom" to "0rpx", "width" to "750rpx", "paddingTop" to 0, "paddingRight" to "25rpx", "paddingBottom" to 0, "paddingLeft" to "25rpx", "height" to "132rpx", "backgroundImage" to "none", "backgroundColor" to "#ffffff")), "record-btn" to padStyleMapOf(utsMapOf("width" to "244rpx", "height" to "80rpx", "backgroundImage" to "none", "backgroundColor" to "#A182FB", "borderRadius" to "40rpx", "color" to "#FFFFFF", "fontSize" to "32rpx", "textAlign" to "center", "lineHeight" to "80rpx")), "content-item-mask" to padStyleMapOf(utsMapOf("position" to "absolute", "left" to 0, "right" to 0, "top" to 0, "bottom" to "84rpx", "backgroundImage" to "none", "backgroundColor" to "rgba(0,0,0,0.5)")), "content-item-mask-text" to padStyleMapOf(utsMapOf("width" to "336rpx", "height" to "140rpx", "textAlign" to "center", "paddingTop" to "30rpx", "paddingRight" to "30rpx", "paddingBottom" to "30rpx", "paddingLeft" to "30rpx", "backgroundImage" to "none", "backgroundColor" to "rgba(0,0,0,0.6)", "color" to "#FFFFFF", "fontSize" to "28rpx", "lineHeight" to "40rpx")))
        	}

        var inheritAttrs = true
        var inject: Map<String, Map<String, Any>> = utsMapOf()
        var emits: Map<String, Any> = utsMapOf()
        // Normalized from an empty map, so the page accepts no declared props and
        // propsNeedCastKeys stays empty.
        var props = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys: UTSArray<String> = utsArrayOf()
        var components: Map<String, CreateVueComponent> = utsMapOf()
    }
}
