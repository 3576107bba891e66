// Stand-in for the framework's window-info module (uni.getWindowInfo; not served): the window's
// size in px (dp) and its safe area, from Android's display metrics and insets.
package uts.sdk.modules.DCloudUniGetWindowInfo

import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSObject

open class SafeAreaInsets(var left: Number, var right: Number, var top: Number, var bottom: Number) : UTSObject()

open class GetWindowInfoResult(
    var pixelRatio: Number,
    var screenWidth: Number,
    var screenHeight: Number,
    var windowWidth: Number,
    var windowHeight: Number,
    var statusBarHeight: Number,
    var safeAreaInsets: SafeAreaInsets
) : UTSObject()

/**
 * In this stub the left and right safe-area insets are fixed at 0, and windowWidth and
 * windowHeight simply repeat the screen size; uni.getWindowInfo measures the usable window
 * instead.
 */
val getWindowInfo: () -> GetWindowInfoResult = {
    val context = UTSAndroid.getAppContext()!!
    val metrics = context.resources.displayMetrics
    val density = metrics.density
    val window = UTSAndroid.getUniActivity()?.window?.decorView?.rootWindowInsets
    val top = (window?.systemWindowInsetTop ?: statusBarPx(context)) / density
    val bottom = (window?.systemWindowInsetBottom ?: 0) / density
    GetWindowInfoResult(
        pixelRatio = density,
        screenWidth = metrics.widthPixels / density,
        screenHeight = metrics.heightPixels / density,
        windowWidth = metrics.widthPixels / density,
        windowHeight = metrics.heightPixels / density,
        statusBarHeight = top,
        safeAreaInsets = SafeAreaInsets(0, 0, top, bottom)
    )
}

private fun statusBarPx(context: android.content.Context): Int {
    val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
}
