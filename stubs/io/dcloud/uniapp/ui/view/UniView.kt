// Stand-in for the framework's UniView (the framework is not served): the view of a container
// component. Its children sit at the boxes that layout gave them (ViewLayoutParams), moved by the
// room a box shadow adds around it, drawn in z-index order; its touches go to its component's
// gesture dispatcher.
package io.dcloud.uniapp.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import io.dcloud.uniapp.dom.flexbox.FlexNodeStyle.Edge
import io.dcloud.uniapp.ui.component.IComponentData
import io.dcloud.uniapp.ui.component.IComponentView
import io.dcloud.uniapp.ui.gesture.GestureDispatcher
import io.dcloud.uniapp.ui.gesture.GestureObservable
import io.dcloud.uniapp.util.IViewGroupDrawingOrder
import io.dcloud.uniapp.util.ViewGroupDrawingOrderManager

open class UniView(context: Context) : ViewGroup(context), GestureObservable, IOverflowView, IViewGroupDrawingOrder, IComponentView {
    /** A child's box in its parent, in px. */
    class ViewLayoutParams(width: Int, height: Int, left: Int, top: Int) : FrameLayout.LayoutParams(width, height) {
        init {
            leftMargin = left
            topMargin = top
        }
    }

    override val drawingOrderManager = ViewGroupDrawingOrderManager(this)
    private var gesture: GestureDispatcher? = null
    private var componentData: IComponentData? = null

    init {
        isChildrenDrawingOrderEnabled = true
        // CSS clips overflow at the padding box: children in the padding (absolute ones) show.
        clipToPadding = false
    }

    override fun registerGesture(dispatcher: GestureDispatcher?) {
        gesture = dispatcher
    }

    override fun setComponentData(data: IComponentData) {
        componentData = data
    }

    override fun setOverflow(overflow: String) {
        clipChildren = overflow != "visible"
        invalidate()
    }

    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int =
        drawingOrderManager.getChildDrawingOrder(childCount, drawingPosition)

    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is ViewLayoutParams

    override fun generateDefaultLayoutParams(): LayoutParams = ViewLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0, 0)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams =
        if (p is MarginLayoutParams) ViewLayoutParams(p.width, p.height, p.leftMargin, p.topMargin) else ViewLayoutParams(p?.width ?: 0, p?.height ?: 0, 0, 0)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        for (i in 0 until childCount) measureBox(getChildAt(i), width, height)
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val dx = shadowOffset(this, componentData, true)
        val dy = shadowOffset(this, componentData, false)
        for (i in 0 until childCount) layoutBox(getChildAt(i), dx, dy)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val taken = gesture?.onTouchEvent(this, event) ?: false
        return taken || super.onTouchEvent(event)
    }

    companion object {
        /** A child takes the size of its box exactly; one without a box gets what it wants. */
        fun measureBox(child: View, parentWidth: Int, parentHeight: Int) {
            if (child.visibility == View.GONE) return
            val lp = child.layoutParams
            val w = if (lp != null && lp.width >= 0) MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY) else MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.AT_MOST)
            val h = if (lp != null && lp.height >= 0) MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY) else MeasureSpec.makeMeasureSpec(parentHeight, MeasureSpec.AT_MOST)
            child.measure(w, h)
        }

        fun layoutBox(child: View, dx: Int = 0, dy: Int = 0) {
            if (child.visibility == View.GONE) return
            val lp = child.layoutParams as? MarginLayoutParams
            val left = (lp?.leftMargin ?: 0) + dx
            val top = (lp?.topMargin ?: 0) + dy
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
        }

        /** The room a box shadow adds before the box: the view's padding beyond its style's. */
        fun shadowOffset(view: View, data: IComponentData?, horizontal: Boolean): Int {
            if (data == null) return 0
            val edge = if (horizontal) Edge.EDGE_LEFT else Edge.EDGE_TOP
            val own = (data.getPadding(edge) + data.getBorder(edge)).toInt()
            return (if (horizontal) view.paddingLeft else view.paddingTop) - own
        }
    }
}
