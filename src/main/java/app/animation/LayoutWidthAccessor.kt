/*
 * Reads and writes a view's width directly through its LayoutParams.width field, for code that
 * drives width animation through LayoutWidthProperty.
 */
package app.animation

import android.view.ViewGroup

/**
 * Custom accessor: width is in LayoutParams (ViewGroup.LayoutParams.width).
 */
class LayoutWidthAccessor : LayoutWidthProperty() {

    override fun getWidth(layoutParams: ViewGroup.LayoutParams): Int {
        return layoutParams.width
    }

    override fun setWidth(layoutParams: ViewGroup.LayoutParams, width: Int) {
        layoutParams.width = width
    }
}
