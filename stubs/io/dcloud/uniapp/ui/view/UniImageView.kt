// Stand-in for the framework's image view (the framework is not served): a Drawee view (the image
// pipeline shows pictures in it) whose touches go to its component's gesture dispatcher.
package io.dcloud.uniapp.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import com.facebook.drawee.view.DraweeView
import io.dcloud.uniapp.ui.gesture.GestureDispatcher
import io.dcloud.uniapp.ui.gesture.GestureObservable

open class UniImageView(context: Context) : DraweeView<Any>(context), GestureObservable {
    private var gesture: GestureDispatcher? = null

    override fun registerGesture(dispatcher: GestureDispatcher?) {
        gesture = dispatcher
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val taken = gesture?.onTouchEvent(this, event) ?: false
        return taken || super.onTouchEvent(event)
    }
}
