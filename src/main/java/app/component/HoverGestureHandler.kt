/*
 * Drives a component's hover-class state from its touch events using timed delays. On touchstart,
 * dispatchTouch schedules startHover after hoverStartDelay and cancels the hover once the finger
 * leaves the host view. On touchend or touchcancel, stopHover either schedules endHover or runs it
 * at once. Both tasks post to one main-looper Handler, and the flags hoverActive and
 * hoverCancelled link the steps together. Nothing happens until mergeStyles supplies styles, and
 * nothing happens while hoverEnabled is false.
 */
package app.component

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import io.dcloud.uniapp.ui.component.BasicComponent
import io.dcloud.uniapp.ui.component.IComponent
import io.dcloud.uts.Map
import io.dcloud.uts.utsMapOf

class HoverGestureHandler(component: IComponent?, options: Map<Any, Any>? = null) {

    private var component: IComponent? = component

    private var hoverStyles: Map<Any, Any>? = null

    /**
     * Milliseconds between touchstart and the hover state turning on.
     */
    private var hoverStartDelay: Int = 50

    /**
     * Milliseconds the hover state stays on after the touch ends.
     */
    private var hoverStopDelay: Int = 400

    private var hoverEnabled: Boolean = true

    /**
     * When true, touchstart tells the parent BasicComponent not to take hover, so the parent does
     * not highlight along with this component; stopHover gives the parent that role back.
     */
    private var receiveTouch: Boolean = false

    /**
     * Recorded with uptimeMillis, the same clock that Handler.postAtTime uses in stopHover.
     */
    private var touchStartTime: Long = 0

    private var hoverActive: Boolean = false

    private var hoverCancelled: Boolean = false

    private val handler = Handler(Looper.getMainLooper())

    private val startHoverTask = Runnable {
        startHover(this@HoverGestureHandler)
    }

    private val stopHoverTask = Runnable {
        endHover(this@HoverGestureHandler)
    }

    init {
        mergeStyles(options)
    }

    fun release() {
        this.component = null
        // The map is cleared but stays non-null, so dispatchTouch keeps scheduling tasks. With the
        // component null, startHover and endHover then do nothing.
        hoverStyles?.clear()
    }

    fun mergeStyles(hoverDataObj: Map<Any, Any>?) {
        if (hoverDataObj == null) return
        if (hoverStyles == null) {
            hoverStyles = utsMapOf()
        }
        hoverStyles?.putAll(hoverDataObj)
    }

    fun setHoverStartDelay(delay: Int) {
        this.hoverStartDelay = delay
    }

    fun getHoverStyles(): Map<Any, Any>? {
        return hoverStyles
    }

    fun setHoverStopDelay(delay: Int) {
        this.hoverStopDelay = delay
    }

    fun setReceiveTouch(receive: Boolean) {
        this.receiveTouch = receive
    }

    fun setHoverEnabled(enabled: Boolean) {
        this.hoverEnabled = enabled
    }

    fun dispatchTouch(eventType: String, motionEvent: MotionEvent?) {
        if (hoverStyles == null || !hoverEnabled) return

        when (eventType) {
            "touchstart" -> {
                this.touchStartTime = SystemClock.uptimeMillis()
                if (receiveTouch) {
                    val parentComponent = component?.getParent()
                    if (parentComponent is BasicComponent<*>) {
                        parentComponent.setHoverReceiveTouch(false)
                    }
                }
                // Removing both tasks before posting restarts the delay, so repeated touchstarts
                // never stack pending tasks.
                handler.removeCallbacks(stopHoverTask)
                handler.removeCallbacks(startHoverTask)
                handler.postDelayed(startHoverTask, hoverStartDelay.toLong())
            }

            "touchend", "touchcancel" -> {
                stopHover(true)
            }

            "touchmove" -> {
                // After the finger has left the view, later moves are ignored until the next
                // startHover resets this flag.
                if (hoverCancelled) return

                val hostView = component?.getHostView()
                if (hostView is View && motionEvent != null) {
                    val globalVisibleRect = Rect()
                    hostView.getGlobalVisibleRect(globalVisibleRect)

                    val x = motionEvent.rawX.toInt()
                    val y = motionEvent.rawY.toInt()

                    // rawX and rawY are screen coordinates, matching the global visible rect, so
                    // the check holds even when the view is scrolled or nested.
                    if (!globalVisibleRect.contains(x, y)) {
                        stopHover(false)
                        hoverCancelled = true
                        hoverActive = false
                    }
                }
            }
        }
    }

    fun stopHover(animated: Boolean) {
        val parentComponent = component?.getParent()
        if (parentComponent is BasicComponent<*>) {
            parentComponent.setHoverReceiveTouch(true)
        }

        handler.removeCallbacks(stopHoverTask)

        if (animated) {
            // The hover has not started yet, and startHoverTask is still pending. Example: touch
            // at 1000 with delays 50 and 400 turns hover on at 1050 and off at 1450, so a short
            // tap still shows the highlight.
            if (!hoverActive) {
                val scheduledTime = touchStartTime + hoverStartDelay + hoverStopDelay
                handler.postAtTime(stopHoverTask, scheduledTime)
            } else if (!hoverCancelled) {
                handler.postDelayed(stopHoverTask, hoverStopDelay.toLong())
            }
        } else {
            // Runs synchronously on the calling thread, without the delay.
            stopHoverTask.run()
        }
    }

    private fun startHover(handler: HoverGestureHandler) {
        // Guards against turning hover on twice when a start task fires while hover is already
        // active.
        if (handler.hoverActive) return
        val component = handler.component
        if (component == null || component.isDestroyed()) return
        component.setHoverClassStatus(true)
        handler.hoverCancelled = false
        handler.hoverActive = true
    }

    private fun endHover(handler: HoverGestureHandler) {
        val component = handler.component
        if (component != null && !component.isDestroyed()) {
            component.setHoverClassStatus(false)
            handler.hoverActive = false
        }
    }
}
