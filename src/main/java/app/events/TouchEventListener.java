/*
 * Callback that receives an untyped event object alongside an Android MotionEvent.
 */
package app.events;

import android.view.MotionEvent;

public interface TouchEventListener {

    void dispatchTouchEvent(Object event, MotionEvent subMotion);

}
