package app.animation

import android.util.Property
import android.view.View
import android.view.ViewGroup

/**
 * An animatable width kept in a view's layout params; subclasses say which field holds it.
 * Setting it hands the params back to the view, which lays it out again.
 */
abstract class LayoutWidthProperty : Property<View, Int>(Int::class.javaObjectType, "layoutWidth") {
    abstract fun getWidth(layoutParams: ViewGroup.LayoutParams): Int

    abstract fun setWidth(layoutParams: ViewGroup.LayoutParams, width: Int)

    override fun get(view: View): Int = view.layoutParams?.let { getWidth(it) } ?: 0

    override fun set(view: View, value: Int) {
        val layoutParams = view.layoutParams ?: return
        setWidth(layoutParams, value)
        view.layoutParams = layoutParams
    }
}
