package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.getPrivacySetting as uni_getPrivacySetting
import io.dcloud.uniapp.extapi.loadFontFace as uni_loadFontFace
import io.dcloud.uniapp.framework.BaseApp
import io.dcloud.uniapp.framework.OnLaunchOptions
import io.dcloud.uniapp.framework.extapi.LoadFontFaceOptions
import io.dcloud.uniapp.framework.onAppHide
import io.dcloud.uniapp.framework.onAppShow
import io.dcloud.uniapp.framework.onExit
import io.dcloud.uniapp.framework.onLastPageBackPress
import io.dcloud.uniapp.framework.onLaunch
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.padStyleMapOf
import io.dcloud.uts.Map
import io.dcloud.uts.console
import io.dcloud.uts.utsMapOf
import uts.sdk.modules.DCloudUniPrivacy.GetPrivacySettingOptions

open class GenApp : BaseApp {
    constructor(__ins: ComponentInternalInstance) : super(__ins) {
        onLaunch(fun(_: OnLaunchOptions) {
            console.log("App Launch")
            this.initPermissionTips()
            this.initOther()
            uni_loadFontFace(LoadFontFaceOptions(global = true, family = "UxIcon", source = "url('/static/font/ux-icon.ttf')", success = GenAppClosure1x1, fail = GenAppClosure1x2))
            // 需要同意隐私政策时先打开隐私弹窗，否则进入首页
            uni_getPrivacySetting(GetPrivacySettingOptions(success = GenAppClosure1x3))
        }, __ins)
        onAppShow(GenAppClosure2, __ins)
        onAppHide(GenAppClosure3, __ins)
        onLastPageBackPress(GenAppClosure4, __ins)
        onExit(GenAppClosure5, __ins)
    }

    open lateinit var initPermissionTips: () -> Unit
    open lateinit var initOther: () -> Unit

    override fun `$initMethods`() {
        this.initPermissionTips = GenAppInitMethodsClosure
        this.initOther = GenAppInitMethodsClosure2
    }

    companion object {
        val styles: Map<String, Map<String, Map<String, Any>>> by lazy(GenAppCompanionStylesClosure2)

        // 布局
        val styles0: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf(
                    "ux-body" to padStyleMapOf(utsMapOf("width" to "750rpx")),
                    "ux-flex" to padStyleMapOf(utsMapOf("display" to "flex", "flexDirection" to "row")),
                    "ux-row" to padStyleMapOf(utsMapOf("flexDirection" to "row")),
                    "ux-column" to padStyleMapOf(utsMapOf("flexDirection" to "column")),
                    "ux-flex1" to padStyleMapOf(utsMapOf("flex" to 1)),
                    "ux-wrap" to padStyleMapOf(utsMapOf("flexWrap" to "wrap")),
                    "ux-flex-wrap" to padStyleMapOf(utsMapOf("flexWrap" to "wrap")),
                    "ux-nowrap" to padStyleMapOf(utsMapOf("flexWrap" to "nowrap")),
                    "ux-grid" to padStyleMapOf(utsMapOf("flexDirection" to "row", "flexWrap" to "wrap")),
                    "ux-space-between" to padStyleMapOf(utsMapOf("justifyContent" to "space-between")),
                    "ux-space-around" to padStyleMapOf(utsMapOf("justifyContent" to "space-around")),
                    "ux-justify-content-center" to padStyleMapOf(utsMapOf("justifyContent" to "center")),
                    "ux-justify-content-end" to padStyleMapOf(utsMapOf("justifyContent" to "flex-end")),
                    "ux-align-items-center" to padStyleMapOf(utsMapOf("alignItems" to "center")),
                    "ux-align-items-start" to padStyleMapOf(utsMapOf("alignItems" to "flex-start")),
                    "ux-align-items-end" to padStyleMapOf(utsMapOf("alignItems" to "flex-end")),
                    "ux-relative" to padStyleMapOf(utsMapOf("position" to "relative")),
                    "ux-absolute" to padStyleMapOf(utsMapOf("position" to "absolute")),
                    "ux-top" to padStyleMapOf(utsMapOf("top" to 0)),
                    "ux-right" to padStyleMapOf(utsMapOf("right" to 0)),
                    "ux-mt" to padStyleMapOf(utsMapOf("marginTop" to "20rpx")),
                    "ux-mt-small" to padStyleMapOf(utsMapOf("marginTop" to "10rpx")),
                    "ux-scroll-x" to padStyleMapOf(utsMapOf("flexDirection" to "row", "overflow" to "hidden")),
                    "ux-scroll-x-items" to padStyleMapOf(utsMapOf("flexDirection" to "column", "alignItems" to "center"))
                )
            }

        // 颜色与文字
        val styles1: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf(
                    "ux-bg-white" to padStyleMapOf(utsMapOf("backgroundColor" to "#FFFFFF")),
                    "ux-color-white" to padStyleMapOf(utsMapOf("color" to "#FFFFFF")),
                    "ux-color-black" to padStyleMapOf(utsMapOf("color" to "#333333")),
                    "ux-color-brown4" to padStyleMapOf(utsMapOf("color" to "#BBBBBB")),
                    "ux-primary-text" to padStyleMapOf(utsMapOf("color" to "#FFFFFF", "fontSize" to "28rpx")),
                    "ux-text" to padStyleMapOf(utsMapOf("fontSize" to "28rpx", "color" to "#333333")),
                    "ux-text-small" to padStyleMapOf(utsMapOf("fontSize" to "24rpx")),
                    "ux-text-center" to padStyleMapOf(utsMapOf("textAlign" to "center")),
                    "ux-bold" to padStyleMapOf(utsMapOf("fontWeight" to "bold")),
                    "ux-h6" to padStyleMapOf(utsMapOf("fontSize" to "28rpx", "lineHeight" to "44rpx")),
                    "ux-list-title-text" to padStyleMapOf(utsMapOf("fontSize" to "30rpx", "lineHeight" to "44rpx", "color" to "#333333")),
                    "ux-list-body-desc" to padStyleMapOf(utsMapOf("fontSize" to "26rpx", "lineHeight" to "40rpx", "color" to "#999999")),
                    "ux-components-list-text" to padStyleMapOf(utsMapOf("fontSize" to "28rpx", "color" to "#333333")),
                    "gui-primary-text" to padStyleMapOf(utsMapOf("color" to "#9D40FF")),
                    "gui-text" to padStyleMapOf(utsMapOf("fontSize" to "28rpx"))
                )
            }

        // 图标字体
        val styles2: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf(
                    "ux-icon" to padStyleMapOf(utsMapOf("fontFamily" to "UxIcon", "fontSize" to "32rpx", "textAlign" to "center")),
                    "ux-icons" to padStyleMapOf(utsMapOf("fontFamily" to "UxIcon", "fontSize" to "40rpx", "textAlign" to "center")),
                    "@FONT-FACE" to utsMapOf("0" to utsMapOf("fontFamily" to "UxIcon", "src" to "url('/static/font/ux-icon.ttf')"))
                )
            }

        // 表单、卡片与按压效果
        val styles3: Map<String, Map<String, Map<String, Any>>>
            get() {
                return utsMapOf(
                    "ux-form-input" to padStyleMapOf(utsMapOf("height" to "80rpx", "lineHeight" to "80rpx", "fontSize" to "28rpx", "color" to "#333333")),
                    "ux-border-t" to padStyleMapOf(utsMapOf("borderTopWidth" to "1rpx", "borderTopStyle" to "solid", "borderTopColor" to "#EEEEEE")),
                    "ux-card-item" to padStyleMapOf(utsMapOf("overflow" to "hidden")),
                    "ux-card-img" to padStyleMapOf(utsMapOf("borderRadius" to "20rpx", "overflow" to "hidden")),
                    "ux-tap" to padStyleMapOf(utsMapOf("opacity" to 0.85))
                )
            }
    }
}
