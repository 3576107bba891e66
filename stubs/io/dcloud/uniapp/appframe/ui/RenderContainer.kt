// Stand-in for the framework's RenderContainer (the framework is not served): the view that holds a
// page's rendered views: the body's view, with the fixed-position views above it. Its size is the
// page's size for layout.
package io.dcloud.uniapp.appframe.ui

import android.content.Context
import android.widget.FrameLayout
import io.dcloud.uniapp.dom.node.PageNode
import io.dcloud.uniapp.util.IViewGroupDrawingOrder
import io.dcloud.uniapp.util.ViewGroupDrawingOrderManager

class RenderContainer(context: Context, private val pageNode: PageNode) : FrameLayout(context), IViewGroupDrawingOrder {
    override val drawingOrderManager = ViewGroupDrawingOrderManager(this)

    init {
        isChildrenDrawingOrderEnabled = true
    }

    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int =
        drawingOrderManager.getChildDrawingOrder(childCount, drawingPosition)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        pageNode.setPageSize(w.toFloat(), h.toFloat())
    }

    /** Frames come from the main looper as they are; there is no rate to control here. */
    fun startFrameRateControl() {
    }
}
