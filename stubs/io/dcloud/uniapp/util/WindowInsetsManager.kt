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
}
