/*
 * Defines the help page component. It is a Page subclass whose only state is reached through a
 * reactive entry named vData in the exposed map, and its companion object holds the options that
 * configure the page. Reads and writes of vData go through that exposed map, not a backing field,
 * so the page sees whatever value was exposed under that key. The companion holds the setup entry,
 * two style tables (one built lazily and cached, one built on every read) and empty declarations
 * for props, emits, injections and child components.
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

open class GenPagesHelpHelp : Page {
    /**
     * This is the only constructor. It hands the component instance straight to Page and adds no
     * fields, so any per-page state has to come through $exposed.
     */
    constructor(__ins: ComponentInternalInstance) : super(__ins)

    /**
     * This property has no backing field: the getter and the setter both use the "vData" key of
     * $exposed, so they always read and write the same entry.
     */
    open var vData: HelpData
        get() {
            // unref unwraps the stored entry to its current value. The checked cast then throws if
            // that value is null or is not a HelpData, so vData must be exposed before this getter
            // is read.
            return unref(this.`$exposed`["vData"]) as HelpData
        }
        set(value) {
            // setRefValue stores the new value under the same key the getter reads, which keeps
            // reads and writes on one shared entry.
            setRefValue(this.`$exposed`, "vData", value)
        }

    companion object {
        /**
         * Setup entry, typed to take this page and its SetupContext. Because it is declared var,
         * it can be replaced at runtime.
         */
        var setup: (__props: GenPagesHelpHelp, _ctx: SetupContext) -> Any? = GenPagesHelpHelpCompanionSetupClosure
        /**
         * The given initializer runs once, on first access, and the result is cached. Kotlin's
         * default lazy mode also synchronises that first build across threads.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy(GenPagesHelpHelpCompanionStylesClosure2)
        /**
         * Unlike styles, this getter has no cache, so every read builds a new set of nested maps.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Keys are the class names used in the page's templates, and each class's
                // declarations go through padStyleMapOf. Where lineHeight equals height (100rpx in
                // the header, 72rpx on tab items, 80rpx on top-right-text3), single-line text is
                // centred vertically. The bot panel starts at top 356rpx, which is 20rpx marginTop
                // plus 316rpx height plus 20rpx marginBottom of the top card. With bottom 20rpx it
                // then fills the remaining height. bot-tab-select sets only colours, so it needs
                // bot-tab-item on the same node for its size and shape.
                return utsMapOf(
                    "header-icon-button" to padStyleMapOf(utsMapOf(
                        "width" to "100rpx",
                        "height" to "100rpx",
                        "fontSize" to "36rpx",
                        "lineHeight" to "100rpx",
                        "color" to "#000000"
                    )),
                    "header-text" to padStyleMapOf(utsMapOf(
                        "width" to "550rpx",
                        "height" to "100rpx",
                        "textAlign" to "center",
                        "fontSize" to "36rpx",
                        "lineHeight" to "100rpx",
                        "color" to "#000000"
                    )),
                    "top" to padStyleMapOf(utsMapOf(
                        "width" to "710rpx",
                        "height" to "316rpx",
                        "backgroundColor" to "#FFFFFF",
                        "borderRadius" to "24rpx",
                        "marginTop" to "20rpx",
                        "marginRight" to "auto",
                        "marginBottom" to "20rpx",
                        "marginLeft" to "auto"
                    )),
                    "top-right" to padStyleMapOf(utsMapOf(
                        "width" to "280rpx",
                        "height" to "270rpx",
                        "marginLeft" to "100rpx"
                    )),
                    "top-right-text1" to padStyleMapOf(utsMapOf(
                        "fontWeight" to "bold",
                        "fontSize" to "44rpx",
                        "lineHeight" to "60rpx"
                    )),
                    "top-right-text2" to padStyleMapOf(utsMapOf(
                        "fontSize" to "24rpx",
                        "lineHeight" to "34rpx",
                        "color" to "#7D8190",
                        "textAlign" to "center"
                    )),
                    "top-right-text3" to padStyleMapOf(utsMapOf(
                        "marginTop" to "30rpx",
                        "width" to "240rpx",
                        "height" to "80rpx",
                        "borderRadius" to "40rpx",
                        "backgroundImage" to "linear-gradient(to bottom, #44ADFF, #1081FF)",
                        "backgroundColor" to "rgba(0,0,0,0)",
                        "textAlign" to "center",
                        "lineHeight" to "80rpx",
                        "color" to "#FFFFFF",
                        "fontSize" to "32rpx",
                        "fontWeight" to "700"
                    )),
                    "bot" to padStyleMapOf(utsMapOf(
                        "position" to "absolute",
                        "bottom" to "20rpx",
                        "top" to "356rpx",
                        "width" to "710rpx",
                        "backgroundColor" to "#FFFFFF",
                        "borderRadius" to "24rpx"
                    )),
                    "bot-title" to padStyleMapOf(utsMapOf(
                        "width" to "650rpx",
                        "fontSize" to "36rpx",
                        "lineHeight" to "100rpx",
                        "fontWeight" to "bold"
                    )),
                    "bot-tab" to padStyleMapOf(utsMapOf(
                        "width" to "584rpx",
                        "height" to "72rpx"
                    )),
                    "bot-tab-item" to padStyleMapOf(utsMapOf(
                        "width" to "168rpx",
                        "height" to "72rpx",
                        "textAlign" to "center",
                        "borderRadius" to "36rpx",
                        "lineHeight" to "72rpx",
                        "backgroundImage" to "none",
                        "backgroundColor" to "#F3F4F8",
                        "fontSize" to "28rpx",
                        "fontWeight" to "bold",
                        "color" to "#777A8A"
                    )),
                    "bot-tab-select" to padStyleMapOf(utsMapOf(
                        "backgroundImage" to "none",
                        "backgroundColor" to "#1081FF",
                        "color" to "#FFFFFF"
                    )),
                    "list" to padStyleMapOf(utsMapOf(
                        "marginTop" to "50rpx"
                    )),
                    "list-title" to padStyleMapOf(utsMapOf(
                        "color" to "#333333",
                        "fontSize" to "30rpx",
                        "lineHeight" to "42rpx",
                        "fontWeight" to "bold"
                    )),
                    "list-icon" to padStyleMapOf(utsMapOf(
                        "fontSize" to "32rpx",
                        "fontWeight" to "bold",
                        "color" to "#666666"
                    )),
                    "list-desc" to padStyleMapOf(utsMapOf(
                        "marginTop" to "30rpx",
                        "width" to "632rpx",
                        "color" to "#999999",
                        "lineHeight" to "36rpx",
                        "fontSize" to "26rpx"
                    ))
                )
            }
        /**
         * Under Vue's inheritAttrs rule, attributes that are not declared as props pass through to
         * the root element.
         */
        var inheritAttrs = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        /**
         * An empty options map is normalised here, so the page declares no props, and the lists of
         * cast keys, emits, injections and components around it are empty as well.
         */
        var props: Map<String, Map<String, Any?>> = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys: UTSArray<String> = UTSArray<String>()
        var components: Map<String, CreateVueComponent> = utsMapOf()
    }
}
