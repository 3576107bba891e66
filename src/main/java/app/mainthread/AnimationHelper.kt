package app.mainthread

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import io.dcloud.uniapp.util.UniUtil

/**
 * Page open (type 1) and close (type 2) animations by the route's animationType and
 * animationDuration; "none" or an unknown type ends at once.
 */
object AnimationHelper {
    private const val DEFAULT_DURATION = 300L

    fun animate(type: Int, view: View, target: View?, options: Map<String, Any?>?, listener: Animation.AnimationListener?) {
        val open = type == 1
        val duration = UniUtil.getFloat(options?.get("animationDuration"), DEFAULT_DURATION.toFloat()).toLong()
        val animation: Animation? = when (UniUtil.getString(options?.get("animationType")) ?: "none") {
            "slide-in-right", "slide-out-right" -> slide(1f, 0f, open)
            "slide-in-left", "slide-out-left" -> slide(-1f, 0f, open)
            "slide-in-bottom", "slide-out-bottom" -> slide(0f, 1f, open)
            "slide-in-top", "slide-out-top" -> slide(0f, -1f, open)
            "fade-in", "fade-out" -> if (open) AlphaAnimation(0f, 1f) else AlphaAnimation(1f, 0f)
            "zoom-out", "zoom-fade-out", "pop-in", "pop-out" -> AnimationSet(true).apply {
                addAnimation(if (open) AlphaAnimation(0f, 1f) else AlphaAnimation(1f, 0f))
                addAnimation(if (open) ScaleAnimation(0.9f, 1f, 0.9f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
                else ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f))
            }
            else -> null
        }
        if (animation == null) {
            listener?.onAnimationStart(null)
            listener?.onAnimationEnd(null)
            return
        }
        animation.duration = duration
        animation.setAnimationListener(listener)
        (target ?: view).startAnimation(animation)
    }

    private fun slide(x: Float, y: Float, open: Boolean): Animation = if (open) {
        TranslateAnimation(Animation.RELATIVE_TO_SELF, x, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, y, Animation.RELATIVE_TO_SELF, 0f)
    } else {
        TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, x, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, y)
    }
}
