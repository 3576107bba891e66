/*
 * Tracks the status bar's top inset for an activity, with a multi-window flag and an offset kept
 * in companion storage. updateStatusBarTop uses isInMultiWindow to decide whether to measure.
 * Outside multi-window, or on OPPO devices, it measures once and caches the result. In
 * multi-window on other brands it resets the cached top to 0. getStatusBarHeight reads the system
 * status_bar_height dimension and returns -1 when it cannot.
 */
package app.keyboard

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.WindowManager
import io.dcloud.uniapp.util.LogUtils

abstract class StatusBarState {
    companion object {
        private object Store {
            var statusBarTop: Int = 0

            /**
             * Volatile makes writes from one thread visible to other threads; the other fields
             * have no such guarantee.
             */
            @Volatile
            var multiWindowFlag: Boolean = false

            var offset: Int = 0
        }

        fun getStatusBarTop(): Int = Store.statusBarTop

        fun isMultiWindowFlag(): Boolean = Store.multiWindowFlag

        fun setMultiWindowFlag(value: Boolean) {
            Store.multiWindowFlag = value
        }

        fun setOffset(value: Int) {
            Store.offset = value
        }

        fun setStatusBarTop(value: Int) {
            Store.statusBarTop = value
        }

        fun getStatusBarHeight(context: Context): Int {
            try {
                val height = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val resourceId =
                        context.resources.getIdentifier("status_bar_height", "dimen", "android")
                    // getIdentifier returns 0 when the resource is absent, which is reported as
                    // -1.
                    if (resourceId <= 0) return -1
                    context.resources.getDimensionPixelSize(resourceId)
                } else {
                    // Older releases: read the internal dimen id via reflection
                    val clazz = Class.forName("com.android.internal.R\$dimen")
                    val instance = clazz.newInstance()
                    // The static field's int value is read reflectively and converted to a
                    // resource id through its string form.
                    val resourceId = clazz.getField("status_bar_height")[instance].toString().toInt()
                    context.resources.getDimensionPixelSize(resourceId)
                }
                return height
            } catch (e: Exception) {
                LogUtils.e("DeviceInfo", "getStatusHeight --" + e.message)
            }
            // -1 is the failure result for both branches, and callers may store it as is.
            return -1
        }

        // True when the window bounds differ from the physical display size
        fun isWindowResized(context: Context): Boolean {
            // currentWindowMetrics and Context.display need API 30, so older releases always
            // report false.
            if (Build.VERSION.SDK_INT >= 30) {
                val metrics = (context.getSystemService(
                    Context.WINDOW_SERVICE
                ) as WindowManager).currentWindowMetrics
                val height = metrics.bounds.height()
                val width = metrics.bounds.width()
                val display = context.display
                return if (display != null) {
                    // Example: a 1080x2400 display showing a 1080x1200 split-screen window returns
                    // true.
                    width != display.mode.physicalWidth || height != display.mode.physicalHeight
                } else {
                    false
                }
            }
            return false
        }

        fun isInMultiWindow(activity: Activity): Boolean {
            // OPPO devices are judged by window size rather than by the platform's multi-window
            // mode.
            return if (Build.BRAND.equals(
                    "OPPO",
                    ignoreCase = true
                )
            ) {
                isWindowResized(activity)
            } else if (Build.VERSION.SDK_INT >= 24) {
                // Multi-window mode exists only from API 24.
                activity.isInMultiWindowMode
            } else {
                false
            }
        }

        fun updateStatusBarTop(activity: Activity) {
            // OPPO always takes the measuring path, so the reset to 0 below only happens on other
            // brands.
            if (!isInMultiWindow(activity) || Build.BRAND.equals("OPPO", ignoreCase = true)) {
                // A nonzero cached value, including -1 from a failed fallback, is kept and never
                // measured again.
                if (getStatusBarTop() == 0) {
                    val r2 = Rect()
                    activity.window.decorView.getWindowVisibleDisplayFrame(r2)
                    setStatusBarTop(r2.top)
                    // A top of 0 or less, for example when no status bar inset is visible yet,
                    // falls back to the system dimension.
                    if (getStatusBarTop() <= 0) {
                        setStatusBarTop(getStatusBarHeight(activity))
                        return
                    }
                    return
                }
                return
            }
            // Resetting to 0 makes the next call outside multi-window measure again.
            setStatusBarTop(0)
        }
    }
}
