// Stand-in for the framework's ViewUtils (the framework is not served): colour alpha arithmetic,
// view snapshots, the navigation bar's height and a view's border drawable.
package io.dcloud.uniapp.util

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.View
import android.view.WindowInsets
import edge.style.BorderDrawable
import kotlin.math.max

object ViewUtils {
    /** The color with its alpha scaled by alpha (0 to 255). */
    fun multiplyColorAlpha(color: Int, alpha: Int): Int {
        if (alpha == 255) return color
        val a = (color ushr 24) * (alpha + (alpha shr 7)) shr 8
        return (a shl 24) or (color and 0x00FFFFFF)
    }

    /** The PixelFormat opacity of a color: OPAQUE, TRANSPARENT or TRANSLUCENT. */
    fun getOpacityFromColor(color: Int): Int = when (Color.alpha(color)) {
        255 -> PixelFormat.OPAQUE
        0 -> PixelFormat.TRANSPARENT
        else -> PixelFormat.TRANSLUCENT
    }

    /** The view drawn from (offsetX, offsetY) to its end, over backgroundColor; null when empty. */
    fun takeScreenshot(view: View, offsetX: Int = 0, offsetY: Int = 0, backgroundColor: Int = Color.TRANSPARENT): Bitmap? {
        val width = view.width - offsetX
        val height = view.height - offsetY
        if (width <= 0 || height <= 0) return null
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(backgroundColor)
        canvas.translate(-offsetX.toFloat(), -offsetY.toFloat())
        view.draw(canvas)
        return bitmap
    }

    /**
     * The navigation bar's thickness: at the bottom, or at the side in landscape button modes.
     * With shown, only a bar the window shows counts.
     */
    fun getNavigationBarHeight(activity: Activity, shown: Boolean): Int {
        val res = activity.resources
        val id = res.getIdentifier("navigation_bar_height", "dimen", "android")
        val height = if (id > 0) res.getDimensionPixelSize(id) else 0
        val insets = activity.window.decorView.rootWindowInsets
        if (!shown || insets == null) return height
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            insets.getInsets(WindowInsets.Type.navigationBars()).let { max(it.bottom, max(it.left, it.right)) }
        } else {
            @Suppress("DEPRECATION")
            max(insets.stableInsetBottom, max(insets.stableInsetLeft, insets.stableInsetRight))
        }
    }

    /** The BorderDrawable behind the view: its background or a layer of it. */
    fun getBorderDrawable(view: View?): BorderDrawable? {
        val background = view?.background
        if (background is BorderDrawable) return background
        if (background is LayerDrawable) {
            for (i in 0 until background.numberOfLayers) {
                (background.getDrawable(i) as? BorderDrawable)?.let { return it }
            }
        }
        return null
    }
}
