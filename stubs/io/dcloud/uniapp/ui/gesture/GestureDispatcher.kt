// Stand-in for the framework's GestureDispatcher (the framework is not served): turns the touches of
// a component's view into element events (touchstart/move/end/cancel, click after a tap that did not
// move, longpress after 500 ms held still), dispatched on the component's element, from which they
// bubble. A view takes the touches when its component or a parent listens for one of them, or has a
// hover class.
package io.dcloud.uniapp.ui.gesture

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.runtime.UniTouch
import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uniapp.ui.component.IComponent
import io.dcloud.uniapp.util.UniUtil
import io.dcloud.uts.UTSArray
import kotlin.math.abs

class GestureDispatcher(private val component: IComponent) {
    private val handler = Handler(Looper.getMainLooper())
    private var downX = 0f
    private var downY = 0f
    private var moved = false
    private var longPressed = false
    private var lastEvent: MotionEvent? = null
    private val longPress = Runnable {
        longPressed = true
        lastEvent?.let { pointer("longpress", it) }
    }

    fun onTouchEvent(view: View, event: MotionEvent): Boolean {
        val hover = component.hoverClass
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                moved = false
                longPressed = false
                lastEvent = MotionEvent.obtain(event)
                hover?.dispatchTouch("touchstart", event)
                touch("touchstart", event)
                if (component.containsGesture("longpress")) handler.postDelayed(longPress, 500)
            }
            MotionEvent.ACTION_MOVE -> {
                val slop = ViewConfiguration.get(view.context).scaledTouchSlop
                if (abs(event.rawX - downX) > slop || abs(event.rawY - downY) > slop) {
                    moved = true
                    handler.removeCallbacks(longPress)
                }
                hover?.dispatchTouch("touchmove", event)
                touch("touchmove", event)
            }
            MotionEvent.ACTION_UP -> {
                handler.removeCallbacks(longPress)
                hover?.dispatchTouch("touchend", event)
                touch("touchend", event)
                if (!moved && !longPressed) {
                    pointer("click", event)
                    pointer("tap", event)
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                handler.removeCallbacks(longPress)
                hover?.dispatchTouch("touchcancel", event)
                touch("touchcancel", event)
            }
        }
        return hover != null || gestures.any { component.containsGesture(it) }
    }

    private fun touch(type: String, event: MotionEvent) {
        if (!component.containsGesture(type)) return
        val touches = UTSArray<UniTouch>()
        for (i in 0 until event.pointerCount) {
            touches.add(UniTouch(event.getPointerId(i), UniUtil.px2dip(event.getRawX(i)), UniUtil.px2dip(event.getRawY(i))))
        }
        val changed = UTSArray<UniTouch>()
        val index = event.actionIndex
        changed.add(UniTouch(event.getPointerId(index), UniUtil.px2dip(event.getRawX(index)), UniUtil.px2dip(event.getRawY(index))))
        val ended = type == "touchend" || type == "touchcancel"
        component.componentData.dispatchEvent(type, UniTouchEvent(type, if (ended) UTSArray() else touches, changed))
    }

    private fun pointer(type: String, event: MotionEvent) {
        if (!component.containsGesture(type)) return
        component.componentData.dispatchEvent(type, UniPointerEvent(type, UniUtil.px2dip(event.rawX), UniUtil.px2dip(event.rawY)))
    }

    private companion object {
        val gestures = listOf("click", "tap", "longpress", "touchstart", "touchmove", "touchend", "touchcancel")
    }
}
