// Stand-in for the framework's refresh gesture base (gesture.RefreshGestureBase; not served): it
// follows the touches on a refresh layout and tells when the drag is the layout's own pull (past
// the touch slop, more along the pull than across it), which the layout's parents must not take.
package gesture

import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.custom.smart.refresh.layout.SmartRefreshLayout
import kotlin.math.abs

open class RefreshGestureBase(view: View) {
    private val touchSlop = ViewConfiguration.get(view.context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f

    /** Whether the drag under way is the refresh layout's pull. */
    var disallowIntercept = false
        private set

    open fun onRefreshTouch(event: MotionEvent?, refreshLayout: SmartRefreshLayout) {
        when (event?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
                disallowIntercept = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dy = abs(event.y - downY)
                if (dy > touchSlop && dy > abs(event.x - downX)) disallowIntercept = true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> disallowIntercept = false
        }
    }

    open fun onRefreshRelease(event: MotionEvent?, refreshLayout: SmartRefreshLayout) {
        disallowIntercept = false
    }
}
