// Stand-in for the framework's UniUtil (the framework is not served): CSS lengths to px, loose
// reads of style and attribute values, the app id's package, bitmaps to files, and window bars.
package io.dcloud.uniapp.util

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.dom.flexbox.FlexValue
import io.dcloud.uts.UTSJSONObject
import java.io.File
import java.io.FileOutputStream
import kotlin.math.max
import kotlin.math.min

object UniUtil {
    private val LENGTH = Regex("^[-+]?(\\d+\\.?\\d*|\\.\\d+)(e[-+]?\\d+)?(px|rpx|%)?$", RegexOption.IGNORE_CASE)

    private val metrics: DisplayMetrics get() = UniSDKEngine.mApplication.resources.displayMetrics

    /**
     * A CSS length in px of the screen: "10px" and plain numbers are CSS px (density-independent),
     * 750rpx is the screen width, and a percentage is of the screen width. Anything else gives
     * defValue, or throws with throwError.
     */
    fun value2px(value: Any?, defValue: Float = 0f, throwError: Boolean = false): Float {
        val m = metrics
        if (value is Number) return value.toFloat() * m.density
        val text = value?.toString()?.trim()?.lowercase() ?: return defValue
        if (text.isEmpty() || !LENGTH.matches(text)) {
            if (throwError) throw NumberFormatException("not a length: $value")
            return defValue
        }
        return when {
            text.endsWith("rpx") -> text.dropLast(3).toFloat() * m.widthPixels / 750f
            text.endsWith("px") -> text.dropLast(2).toFloat() * m.density
            text.endsWith("%") -> text.dropLast(1).toFloat() * m.widthPixels / 100f
            else -> text.toFloat() * m.density
        }
    }

    /** "50%" is a percentage, "auto" is auto, and every other value is value2px's length. */
    fun value2FlexValue(value: Any?, defValue: Float, callback: ((FlexValue) -> Unit)? = null): FlexValue {
        val text = (value as? String)?.trim()?.lowercase()
        val result = when {
            text == "auto" -> FlexValue.AUTO
            text != null && text.endsWith("%") && LENGTH.matches(text) -> FlexValue.percent(text.dropLast(1).toFloat())
            else -> FlexValue.point(value2px(value, defValue))
        }
        callback?.invoke(result)
        return result
    }

    fun isLength(value: String): Boolean = LENGTH.matches(value.trim())

    /** The number itself, with no unit conversion. */
    fun getPureFloat(value: Any?, defValue: Float): Float = when (value) {
        is Number -> value.toFloat()
        is String -> value.trim().toFloatOrNull() ?: defValue
        else -> defValue
    }

    fun getFloat(value: Any?, defValue: Float): Float = getPureFloat(value, defValue)

    fun getInt(value: Any?, defValue: Int = 0): Int = when (value) {
        is Number -> value.toInt()
        is String -> value.trim().toIntOrNull() ?: value.trim().toFloatOrNull()?.toInt() ?: defValue
        else -> defValue
    }

    fun getBoolean(value: Any?, defValue: Boolean): Boolean = when (value) {
        is Boolean -> value
        is String -> value.trim().lowercase().toBooleanStrictOrNull() ?: defValue
        else -> defValue
    }

    fun getString(value: Any?): String? = value?.toString()

    fun getString(value: Any?, defValue: String): String = value?.toString() ?: defValue

    @JvmName("getStringOrNull")
    fun getString(value: Any?, defValue: String?): String? = value?.toString() ?: defValue

    fun getMap(value: Any?): io.dcloud.uts.Map<String, Any?>? {
        val entries = when (value) {
            is UTSJSONObject -> value.toMap()
            is Map<*, *> -> value.entries.associate { it.key.toString() to it.value }
            else -> return null
        }
        return io.dcloud.uts.Map<String, Any?>().also { it.putAll(entries) }
    }

    fun isEmpty(value: Any?): Boolean = value == null || value.toString().isEmpty()

    /** The Kotlin package of an app id: "__UNI__FAC64FF" is "uni.UNIFAC64FF". */
    fun getUniAppPackage(appid: String): String = "uni." + appid.replace("_", "")

    fun px2dip(px: Number): Float = px.toFloat() / metrics.density

    /** Writes the bitmap as PNG, or JPEG when the path ends in .jpg or .jpeg; recycle frees it after. */
    fun saveBitmapToFile(bitmap: Bitmap, path: String, recycle: Boolean): Boolean {
        val file = File(path)
        file.parentFile?.mkdirs()
        val jpeg = path.lowercase().let { it.endsWith(".jpg") || it.endsWith(".jpeg") }
        val saved = try {
            FileOutputStream(file).use {
                bitmap.compress(if (jpeg) Bitmap.CompressFormat.JPEG else Bitmap.CompressFormat.PNG, 100, it)
            }
        } catch (e: Exception) {
            LogUtils.e("UniUtil", "saveBitmapToFile: " + e.message)
            false
        }
        if (recycle) bitmap.recycle()
        return saved
    }

    fun isFullScreen(activity: Activity): Boolean =
        activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN != 0

    /** A screen longer than 18:9, as on devices without a chin or forehead. */
    fun isAllScreenDevice(activity: Activity): Boolean {
        val size = android.graphics.Point()
        @Suppress("DEPRECATION")
        activity.windowManager.defaultDisplay.getRealSize(size)
        val short = min(size.x, size.y)
        return short > 0 && max(size.x, size.y).toFloat() / short >= 1.97f
    }

    /** Draws the window under a transparent status bar, with the navigation bar in the given color. */
    fun setImmersive(window: Window, navigationBarColor: Int) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        val decor = window.decorView
        @Suppress("DEPRECATION")
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        setNavigationBarStyle(window, navigationBarColor)
    }

    /** Colors the navigation bar, with dark buttons on a light color. */
    fun setNavigationBarStyle(window: Window, color: Int) {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.navigationBarColor = color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val decor = window.decorView
            val light = Color.luminance(color) > 0.5f
            @Suppress("DEPRECATION")
            decor.systemUiVisibility = if (light) decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            else decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
        }
    }
}
