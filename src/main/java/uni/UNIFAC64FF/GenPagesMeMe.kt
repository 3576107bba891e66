/*
 * Declares a VueComponent subclass and keeps all of its static component options in the companion
 * object. The constructor only forwards the internal instance to the base class, so page behaviour
 * comes from the object referenced by setup. Styles are built in two steps. The styles0 getter
 * builds a raw map from class names to style properties. The lazy styles property passes that map
 * through GenPagesMeMeCompanionStylesClosure2 the first time it is read. Props, emits, inject and
 * components are all empty.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.normalizePropsOptions
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.utsMapOf

open class GenPagesMeMe : VueComponent {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {}

    companion object {
        /**
         * Because this is a var, the setup function can be replaced before instances are created.
         * The default object reads stored state, defines the page handlers and returns them as one
         * bundle.
         */
        var setup: (GenPagesMeMe) -> Any? = GenPagesMeMeCompanionSetupClosure
        /**
         * Kotlin's default synchronized lazy runs the normalization once, on the first read. Every
         * later read gets that same normalized map back.
         */
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy(GenPagesMeMeCompanionStylesClosure2)
        /**
         * This property has no backing field, so each read allocates the whole nested map again.
         * Reading styles instead builds it only once.
         */
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                // Sizes are rpx strings on a 750rpx-wide layout, and a few zero margins are plain
                // numbers. The widths add up: login is 714rpx wide with a 36rpx left margin, and
                // 714 + 36 = 750. Middle and footer are 710rpx wide with auto side margins, which
                // leaves (750 - 710) / 2 = 20rpx on each side. Rounded shapes use half their
                // height: vip-btn is 56rpx tall with a 28rpx radius. Login-reduce rounds only its
                // left corners, at 32rpx on a 64rpx height. Each gradient is paired with a
                // transparent backgroundColor. Item-last sets borderBottomStyle to none, which
                // cancels the solid divider from item wherever both classes apply.
                return utsMapOf(
                    "container" to padStyleMapOf(utsMapOf("width" to "100%", "height" to "100%", "backgroundImage" to "none", "backgroundColor" to "#F5F5F5")),
                    "top" to padStyleMapOf(utsMapOf("width" to "750rpx", "height" to "602rpx", "backgroundImage" to "linear-gradient(to bottom, #EEE8FF, #F5F5F5)", "backgroundColor" to "rgba(0,0,0,0)")),
                    "vip" to padStyleMapOf(utsMapOf("width" to "750rpx", "height" to "215rpx", "paddingBottom" to "100rpx", "position" to "relative")),
                    "vip-bg" to padStyleMapOf(utsMapOf("position" to "absolute", "top" to "0rpx")),
                    "vip-left" to padStyleMapOf(utsMapOf("height" to "200rpx", "marginLeft" to "130rpx")),
                    "vip-text1" to padStyleMapOf(utsMapOf("color" to "#7A3101", "fontSize" to "32rpx", "lineHeight" to "44rpx", "fontWeight" to "700")),
                    "vip-text2" to padStyleMapOf(utsMapOf("color" to "#7A3101", "fontSize" to "24rpx", "lineHeight" to "34rpx", "fontWeight" to "400")),
                    "vip-btn" to padStyleMapOf(utsMapOf("width" to "168rpx", "height" to "56rpx", "backgroundImage" to "linear-gradient(to bottom, #705823, #28262B)", "backgroundColor" to "rgba(0,0,0,0)", "borderRadius" to "28rpx", "lineHeight" to "56rpx", "color" to "#FFE8B2", "fontSize" to "28rpx", "fontWeight" to "700", "textAlign" to "center", "marginRight" to "44rpx")),
                    "login" to padStyleMapOf(utsMapOf("marginBottom" to "70rpx", "width" to "714rpx", "marginLeft" to "36rpx")),
                    "login-phone" to padStyleMapOf(utsMapOf("fontSize" to "32rpx", "lineHeight" to "54rpx", "color" to "#000000")),
                    "login-reduce" to padStyleMapOf(utsMapOf("width" to "240rpx", "height" to "64rpx", "borderTopLeftRadius" to "32rpx", "borderTopRightRadius" to 0, "borderBottomRightRadius" to 0, "borderBottomLeftRadius" to "32rpx", "backgroundColor" to "rgba(255,255,255,0.8)")),
                    "login-reduce-num" to padStyleMapOf(utsMapOf("marginTop" to 0, "marginRight" to "5rpx", "marginBottom" to 0, "marginLeft" to "5rpx", "fontWeight" to "400", "fontSize" to "40rpx", "color" to "#E02D1F")),
                    "login-reduce-txt" to padStyleMapOf(utsMapOf("fontSize" to "28rpx", "color" to "#7C7C7C")),
                    "middle" to padStyleMapOf(utsMapOf("width" to "710rpx", "marginTop" to "-30rpx", "marginRight" to "auto", "marginBottom" to "20rpx", "marginLeft" to "auto", "backgroundColor" to "#FFFFFF", "borderRadius" to "24rpx")),
                    "item" to padStyleMapOf(utsMapOf("width" to "652rpx", "height" to "134rpx", "position" to "relative", "borderBottomWidth" to "2rpx", "borderBottomStyle" to "solid", "borderBottomColor" to "rgba(222,222,222,0.5)")),
                    "item-text" to padStyleMapOf(utsMapOf("marginRight" to "10rpx", "fontSize" to "32rpx", "color" to "#333333")),
                    "item-last" to padStyleMapOf(utsMapOf("borderBottomWidth" to "medium", "borderBottomStyle" to "none", "borderBottomColor" to "#000000")),
                    "ux-icon" to padStyleMapOf(utsMapOf("fontSize" to "32rpx", "marginRight" to "10rpx")),
                    "footer" to padStyleMapOf(utsMapOf("width" to "710rpx", "marginTop" to 0, "marginRight" to "auto", "marginBottom" to 0, "marginLeft" to "auto", "backgroundColor" to "#FFFFFF", "height" to "234rpx", "borderRadius" to "24rpx")),
                    "pop-content" to padStyleMapOf(utsMapOf("width" to "570rpx", "height" to "616rpx", "backgroundColor" to "#FFFFFF", "borderRadius" to "32rpx")),
                    "pop-title" to padStyleMapOf(utsMapOf("color" to "#333333", "fontSize" to "36rpx", "fontWeight" to "700", "lineHeight" to "100rpx", "height" to "100rpx", "marginTop" to "40rpx")),
                    "pop-desc" to padStyleMapOf(utsMapOf("fontSize" to "32rpx", "lineHeight" to "44rpx", "width" to "480rpx", "color" to "#333333", "marginTop" to "30rpx", "marginRight" to "auto", "marginBottom" to "80rpx", "marginLeft" to "auto")),
                    "pop-btn" to padStyleMapOf(utsMapOf("width" to "480rpx", "height" to "88rpx")),
                    "pop-btn-cancel" to padStyleMapOf(utsMapOf("width" to "226rpx", "height" to "76rpx", "borderWidth" to "2rpx", "borderStyle" to "solid", "borderColor" to "#9B81FB", "textAlign" to "center", "lineHeight" to "76rpx", "color" to "#9B81FB", "fontSize" to "28rpx", "fontWeight" to "bold", "borderRadius" to "40rpx")),
                    "pop-btn-confirm" to padStyleMapOf(utsMapOf("width" to "230rpx", "height" to "80rpx", "textAlign" to "center", "lineHeight" to "80rpx", "borderRadius" to "40rpx", "backgroundImage" to "linear-gradient(to right bottom, #A783FB, #797AFB)", "backgroundColor" to "rgba(0,0,0,0)", "color" to "#FFFFFF", "fontSize" to "28rpx", "fontWeight" to "bold"))
                )
            }
        /**
         * With inheritAttrs true, Vue lets attributes that are not declared as props fall through
         * to the root element.
         */
        var inheritAttrs: Boolean = true
        var inject: Map<String, Map<String, Any?>> = utsMapOf()
        var emits: Map<String, Any?> = utsMapOf()
        /**
         * No props are declared, so normalizePropsOptions gets an empty map and propsNeedCastKeys
         * stays empty too.
         */
        var props: Map<String, Map<String, Any?>> = normalizePropsOptions(utsMapOf())
        var propsNeedCastKeys: UTSArray<String> = utsArrayOf()
        var components: Map<String, CreateVueComponent> = utsMapOf()
    }
}
