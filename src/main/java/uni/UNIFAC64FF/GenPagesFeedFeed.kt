/*
 * Declares the feedback page as a Page subclass whose companion object holds the component
 * options: the setup function, the style tables, the attribute-inheritance flag and empty inject,
 * emits, props and components maps. The class adds no state of its own beyond what Page keeps.
 * Rendering and input handling live in the setup closures, which read and write a shared FeedData
 * value.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.framework.Page
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsMapOf

open class GenPagesFeedFeed : Page {
    /**
     * The component instance is passed straight to Page, and this is the only constructor.
     */
    constructor(__ins: ComponentInternalInstance) : super(__ins)

    companion object {
        // Declared as a var, so the function taking the page and returning Any? can be swapped
        // before a page is set up.
        var setup: (GenPagesFeedFeed) -> Any? = GenPagesFeedFeedCompanionSetupClosure

        // Built by the initializer on first read and cached for later reads, unlike styles0.
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy(GenPagesFeedFeedCompanionStylesClosure2)

        // Style rules of the feedback page, keyed by class name
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // A getter with no backing field, so every read builds new maps. Several sizes are
                // derived from each other. image-remove is 40rpx with a 20rpx radius, which makes
                // a circle. sumbit-btn is 110rpx tall with a 55rpx radius, which makes a pill, and
                // its 110rpx line height centres the text vertically. Its left offset of 30rpx
                // plus its 690rpx width leaves 30rpx on the right of a 750rpx-wide screen.
                // input-item tiles are 200rpx squares with a 25rpx right margin, and
                // input-item-last removes that margin.
                return utsMapOf(
                    "header-icon-button" to padStyleMapOf(utsMapOf("width" to "100rpx", "height" to "100rpx", "fontSize" to "36rpx", "lineHeight" to "100rpx", "color" to "#000000")),
                    "header-text" to padStyleMapOf(utsMapOf("width" to "550rpx", "height" to "100rpx", "textAlign" to "center", "fontSize" to "36rpx", "lineHeight" to "100rpx", "color" to "#000000")),
                    "item" to padStyleMapOf(utsMapOf("width" to "694rpx", "height" to "104rpx", "backgroundImage" to "none", "backgroundColor" to "#FFFFFF", "borderRadius" to "16rpx", "paddingTop" to 0, "paddingRight" to "20rpx", "paddingBottom" to 0, "paddingLeft" to "20rpx", "marginTop" to "20rpx", "marginRight" to "auto", "marginBottom" to "20rpx", "marginLeft" to "auto")),
                    "item-text" to padStyleMapOf(utsMapOf("fontSize" to "32rpx", "color" to "#333333", "fontWeight" to "bold")),
                    "middle" to padStyleMapOf(utsMapOf("width" to "694rpx", "paddingTop" to "30rpx", "paddingRight" to "20rpx", "paddingBottom" to "30rpx", "paddingLeft" to "20rpx", "backgroundImage" to "none", "backgroundColor" to "#FFFFFF", "borderRadius" to "16rpx", "flexWrap" to "wrap", "marginTop" to "20rpx", "marginRight" to "auto", "marginBottom" to 0, "marginLeft" to "auto")),
                    "middle-title" to padStyleMapOf(utsMapOf("lineHeight" to "36rpx", "height" to "36rpx")),
                    "middle-input" to padStyleMapOf(utsMapOf("width" to "634rpx", "minHeight" to "198rpx", "backgroundImage" to "none", "backgroundColor" to "#F5F5F5", "borderRadius" to "10rpx", "marginTop" to "20rpx", "marginRight" to "auto", "marginBottom" to "20rpx", "marginLeft" to "auto", "textAlign" to "left", "lineHeight" to "36rpx", "paddingTop" to "20rpx", "paddingRight" to "20rpx", "paddingBottom" to "20rpx", "paddingLeft" to "20rpx", "fontSize" to "24rpx")),
                    "desc-text" to padStyleMapOf(utsMapOf("fontWeight" to "400", "fontSize" to "24rpx", "marginTop" to "6rpx")),
                    "input-item" to padStyleMapOf(utsMapOf("marginRight" to "25rpx", "marginTop" to "25rpx", "marginBottom" to "25rpx", "width" to "200rpx", "height" to "200rpx", "backgroundImage" to "none", "backgroundColor" to "#F5F5F5", "borderRadius" to "20rpx")),
                    "input-item-last" to padStyleMapOf(utsMapOf("marginRight" to 0)),
                    "image-remove" to padStyleMapOf(utsMapOf("width" to "40rpx", "height" to "40rpx", "position" to "absolute", "top" to 0, "right" to 0, "borderRadius" to "20rpx", "backgroundColor" to "rgba(200,200,200,0.8)", "textAlign" to "center", "lineHeight" to "40rpx")),
                    "sumbit-btn" to padStyleMapOf(utsMapOf("position" to "fixed", "bottom" to "30rpx", "width" to "690rpx", "height" to "110rpx", "borderRadius" to "55rpx", "backgroundImage" to "linear-gradient(to right bottom, #A783FB, #797AFB)", "backgroundColor" to "rgba(0,0,0,0)", "textAlign" to "center", "lineHeight" to "110rpx", "color" to "#FFFFFF", "fontSize" to "36rpx", "fontWeight" to "bold", "left" to "30rpx"))
                )
            }
        var inheritAttrs = true
        // The page declares no inject, emits or props entries, which is why propsNeedCastKeys is
        // empty as well.
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        var props = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys = UTSArray<String>()
        var components: Map<String, CreateVueComponent?> = utsMapOf()
    }
}
