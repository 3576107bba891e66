/*
 * Records the first changed touch's position in the references shared with the touch-end closure,
 * which measures the swipe from that point.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.runtime.UniTouchEvent
import java.util.concurrent.atomic.AtomicReference

class GenPagesHelpHelpCompanionSetupOnTouchStartClosure1x1(
    private val startX: AtomicReference<Number?>,
    private val startY: AtomicReference<Number?>
) : (UniTouchEvent) -> Unit {
    override fun invoke(e: UniTouchEvent) {
        startX.set(e.changedTouches.get(0).clientX)
        startY.set(e.changedTouches.get(0).clientY)
    }
}
