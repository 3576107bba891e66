// Stand-in for the framework's scroller view (obfuscated as a_2; the framework is not served): a
// frame that scrolls its one content view along one axis by drag and fling, and tells its
// listeners (b_2) of each scroll, of the scroll ending, and of reaching either end.
package io.dcloud.uniapp.ui.view.scroller

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.OverScroller
import io.dcloud.uniapp.ui.gesture.GestureDispatcher
import io.dcloud.uniapp.ui.gesture.GestureObservable
import io.dcloud.uniapp.ui.view.UniView
import kotlin.math.abs
import kotlin.math.max

@Suppress("ClassName")
open class a_2(context: Context) : FrameLayout(context), UniScrollerView, GestureObservable {
    /** Listener of a scroller. */
    @Suppress("ClassName")
    interface b_2 {
        /** The scroll position changed. */
        fun a(scrollView: ViewGroup, x: Int, y: Int, oldX: Int, oldY: Int)

        /** The scroll came to rest. */
        fun a(scrollView: ViewGroup, x: Int, y: Int)

        /** The start ("top" or "left") was reached. */
        fun b(scrollView: ViewGroup, x: Int, y: Int, direction: String)

        /** The end ("bottom" or "right") was reached. */
        fun a(scrollView: ViewGroup, x: Int, y: Int, direction: String)
    }

    var horizontal = false
    private val listeners = ArrayList<b_2>()
    private val scroller = OverScroller(context)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val maxFling = ViewConfiguration.get(context).scaledMaximumFlingVelocity.toFloat()
    private var velocityTracker: VelocityTracker? = null
    private var lastPos = 0f
    private var dragging = false
    private var gesture: GestureDispatcher? = null

    fun a(listener: b_2) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    override fun registerGesture(dispatcher: GestureDispatcher?) {
        gesture = dispatcher
    }

    private val maxScroll: Int
        get() {
            val content = getChildAt(0) ?: return 0
            return if (horizontal) max(0, content.width - width) else max(0, content.height - height)
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        for (i in 0 until childCount) UniView.measureBox(getChildAt(i), width, height)
        setMeasuredDimension(width, height)
    }

    /** The content sits at the origin: its children's boxes already count this view's padding. */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        for (i in 0 until childCount) UniView.layoutBox(getChildAt(i))
    }

    private fun pos(event: MotionEvent) = if (horizontal) event.x else event.y

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastPos = pos(event)
                dragging = !scroller.isFinished
                scroller.abortAnimation()
            }
            MotionEvent.ACTION_MOVE -> if (!dragging && abs(pos(event) - lastPos) > touchSlop && maxScroll > 0) {
                dragging = true
                lastPos = pos(event)
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return dragging
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        tracker.addMovement(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastPos = pos(event)
                gesture?.onTouchEvent(this, event)
            }
            MotionEvent.ACTION_MOVE -> {
                val delta = (lastPos - pos(event)).toInt()
                if (!dragging && abs(delta) > touchSlop) dragging = true
                if (dragging) {
                    lastPos = pos(event)
                    scrollToPosition((if (horizontal) scrollX else scrollY) + delta)
                }
            }
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    tracker.computeCurrentVelocity(1000, maxFling)
                    val velocity = -(if (horizontal) tracker.xVelocity else tracker.yVelocity).toInt()
                    if (horizontal) scroller.fling(scrollX, 0, velocity, 0, 0, maxScroll, 0, 0)
                    else scroller.fling(0, scrollY, 0, velocity, 0, 0, 0, maxScroll)
                    postInvalidateOnAnimation()
                } else {
                    gesture?.onTouchEvent(this, event)
                }
                dragging = false
                tracker.recycle()
                velocityTracker = null
            }
            MotionEvent.ACTION_CANCEL -> {
                dragging = false
                tracker.recycle()
                velocityTracker = null
            }
        }
        return true
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollToPosition(if (horizontal) scroller.currX else scroller.currY)
            if (scroller.isFinished) listeners.toList().forEach { it.a(this, scrollX, scrollY) } else postInvalidateOnAnimation()
        }
    }

    private fun scrollToPosition(position: Int) {
        val p = position.coerceIn(0, maxScroll)
        if (horizontal) scrollTo(p, 0) else scrollTo(0, p)
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        val now = if (horizontal) l else t
        val before = if (horizontal) oldl else oldt
        for (listener in listeners.toList()) {
            listener.a(this, l, t, oldl, oldt)
            if (now == 0 && before != 0) listener.b(this, l, t, if (horizontal) "left" else "top")
            if (now == maxScroll && before != now) listener.a(this, l, t, if (horizontal) "right" else "bottom")
        }
    }
}
