// Stand-in for the framework's WindowInsetsManager (the framework is not served): what the app's
// window learns from its insets.
package io.dcloud.uniapp.util

import android.app.Activity
import android.os.Build
import android.view.View

object WindowInsetsManager {
    /** The screen has a cutout (a notch) in the window. */
    var hasDisplayCutout = false
        private set

    /** Reads the window's insets now, or once the window is attached. */
    fun init(activity: Activity) {
        val decor = activity.window.decorView
        if (decor.isAttachedToWindow) {
            read(decor)
            return
        }
        decor.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                read(v)
            }

            override fun onViewDetachedFromWindow(v: View) {
            }
        })
    }

    private fun read(decor: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            hasDisplayCutout = decor.rootWindowInsets?.displayCutout != null
        }
    }

    /** Stops following the view's insets. */
    fun cancelContinuousOnApplyWindowInsetsListener(view: View?) {
        view?.setOnApplyWindowInsetsListener(null)
    }

    /**
     * The system navigation mode of the window's device ("gesture", "three_button" or
     * "two_button"), given to the callback now and again whenever the window's insets change.
     */
    fun updateNavigationMode(window: android.view.Window, page: io.dcloud.uniapp.appframe.IUniNativePage, callback: (String) -> Unit) {
        val resources = window.context.resources
        fun mode(): String {
            val id = resources.getIdentifier("config_navBarInteractionMode", "integer", "android")
            return when (if (id != 0) resources.getInteger(id) else 0) {
                2 -> "gesture"
                1 -> "two_button"
                else -> "three_button"
            }
        }
        callback(mode())
        window.decorView.setOnApplyWindowInsetsListener { v, insets ->
            callback(mode())
            v.onApplyWindowInsets(insets)
        }
    }
}
