/*
 * Optional appearance settings for the login screen; each field defaults to null.
 */
package uts.sdk.modules.DCloudUniVerify

import io.dcloud.uts.UTSObject

open class UniVerifyManagerLoginStyle (
    var fullScreen: Boolean? = null, // 是否全屏
    var logoPath: String? = null, // Logo 路径
    var backgroundColor: String? = null, // 背景颜色
    var loginBtnText: String? = null // 登录按钮文字
) : UTSObject()
