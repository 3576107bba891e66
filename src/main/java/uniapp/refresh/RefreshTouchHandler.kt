/*
 * Extends a refresh gesture handler so that while a pull-to-refresh gesture is in progress, an
 * enclosing UniScrollerView can be told to stop intercepting touches. Touch events run the base
 * handling first and then consult the inherited disallowIntercept flag. Release events are
 * swallowed.
 */
package uniapp.refresh

import android.view.MotionEvent
import android.view.View
import android.view.ViewParent

import com.custom.smart.refresh.layout.SmartRefreshLayout

import gesture.RefreshGestureBase

import io.dcloud.uniapp.ui.view.scroller.UniScrollerView

class RefreshTouchHandler(view: View) : RefreshGestureBase(view) {
    // 每次向上跨两级父视图查找 UniScrollerView
    fun findScrollerParent(parent: ViewParent?): ViewParent? {
        // Only the starting parent and every second ancestor above it are tested. A null at any
        // step ends the search with null.
        if (parent is UniScrollerView) {
            return parent
        }
        val nextParent = parent?.parent ?: return null
        return findScrollerParent(nextParent.parent)
    }
    override fun onRefreshTouch(event: MotionEvent?, refreshLayout: SmartRefreshLayout) {
        super.onRefreshTouch(event, refreshLayout)
        // The flag is read after the base handling has run for this event. When it is set,
        // requestDisallowInterceptTouchEvent(true) keeps the scroller from taking over the rest of
        // the gesture.
        if (disallowIntercept) {
            findScrollerParent(refreshLayout.parent)?.requestDisallowInterceptTouchEvent(true)
        }
    }

    /**
     * The empty override means the base class release handling is not run.
     */
    override fun onRefreshRelease(event: MotionEvent?, refreshLayout: SmartRefreshLayout) {
        // 此处无需进行任何处理
    }
}
