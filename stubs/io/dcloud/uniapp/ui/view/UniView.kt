// Stand-in for the framework's UniView (the framework is not served): the view of a container
// component. Its children sit at the boxes that layout gave them (ViewLayoutParams), drawn in
// z-index order; its touches go to its component's gesture dispatcher.
package io.dcloud.uniapp.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import io.dcloud.uniapp.ui.gesture.GestureDispatcher
import io.dcloud.uniapp.ui.gesture.GestureObservable
import io.dcloud.uniapp.util.IViewGroupDrawingOrder
import io.dcloud.uniapp.util.ViewGroupDrawingOrderManager

open class UniView(context: Context) : ViewGroup(context), GestureObservable, IOverflowView, IViewGroupDrawingOrder {
    /** A child's box in its parent, in px. */
    class ViewLayoutParams(width: Int, height: Int, left: Int, top: Int) : FrameLayout.LayoutParams(width, height) {
        init {
            leftMargin = left
            topMargin = top
        }
    }

    override val drawingOrderManager = ViewGroupDrawingOrderManager(this)
    private var gesture: GestureDispatcher? = null

    init {
        isChildrenDrawingOrderEnabled = true
    }

    override fun registerGesture(dispatcher: GestureDispatcher?) {
        gesture = dispatcher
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
        for (i in 0 until childCount) layoutBox(getChildAt(i))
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

        fun layoutBox(child: View) {
            if (child.visibility == View.GONE) return
            val lp = child.layoutParams as? MarginLayoutParams
            val left = lp?.leftMargin ?: 0
            val top = lp?.topMargin ?: 0
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
        }
    }
}
