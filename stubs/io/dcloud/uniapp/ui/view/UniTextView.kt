// Stand-in for the framework's text view (the framework is not served): draws a text laid out by the
// page's layout (a Layout from TextLayoutHelper) inside its padding.
package io.dcloud.uniapp.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.text.Layout
import android.view.MotionEvent
import android.view.View
import io.dcloud.uniapp.ui.gesture.GestureDispatcher
import io.dcloud.uniapp.ui.gesture.GestureObservable

open class UniTextView(context: Context) : View(context), GestureObservable {
    private var gesture: GestureDispatcher? = null

    var textLayout: Layout? = null
        set(value) {
            field = value
            contentDescription = value?.text
            invalidate()
        }

    override fun registerGesture(dispatcher: GestureDispatcher?) {
        gesture = dispatcher
    }

    override fun onDraw(canvas: Canvas) {
        val layout = textLayout ?: return
        canvas.save()
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
        layout.draw(canvas)
        canvas.restore()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val taken = gesture?.onTouchEvent(this, event) ?: false
        return taken || super.onTouchEvent(event)
    }
}
