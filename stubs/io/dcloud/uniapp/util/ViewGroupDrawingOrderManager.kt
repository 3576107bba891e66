// Stand-in for the framework's z-index drawing order (the framework is not served): a container
// view that draws its children by z-index holds a manager and asks it in getChildDrawingOrder.
package io.dcloud.uniapp.util

import android.view.View
import android.view.ViewGroup
import java.util.WeakHashMap

interface IViewGroupDrawingOrder {
    val drawingOrderManager: ViewGroupDrawingOrderManager?
}

class ViewGroupDrawingOrderManager(private val parent: ViewGroup) {
    private val zIndexes = WeakHashMap<View, Int>()
    private var order = IntArray(0)

    fun setDrawingOrder(view: View?, zIndex: Int?) {
        if (view == null) return
        if (zIndex == null || zIndex == 0) zIndexes.remove(view) else zIndexes[view] = zIndex
        parent.invalidate()
    }

    /** The child to draw at position i: lower z-index first, children of one z-index in order. */
    fun getChildDrawingOrder(childCount: Int, i: Int): Int {
        if (zIndexes.isEmpty()) return i
        if (i == 0 || order.size != childCount) {
            order = (0 until childCount).sortedBy { zIndexes[parent.getChildAt(it)] ?: 0 }.toIntArray()
        }
        return order[i]
    }
}
