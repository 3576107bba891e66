/*
 * Turns a finished swipe into a tab change, measuring from the start point stored by the
 * touch-start closure.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.runtime.UniTouchEvent
import io.dcloud.uts.Math
import io.dcloud.uts.compareTo
import io.dcloud.uts.minus
import io.dcloud.uts.plus
import java.util.concurrent.atomic.AtomicReference

class GenPagesHelpHelpCompanionSetupOnTouchEndClosure1x1(
    private val startX: AtomicReference<Number?>,
    private val startY: AtomicReference<Number?>,
    private val vData: HelpData,
    private val changeSelect: (Number) -> Unit
) : (UniTouchEvent) -> Unit {
    override fun invoke(e: UniTouchEvent) {
        // If touchstart never stored a point, the !! throws.
        val x = e.changedTouches.get(0).clientX - startX.get()!!
        val y = e.changedTouches.get(0).clientY - startY.get()!!
        // a mainly horizontal swipe longer than 30 moves to the neighbouring tab
        if (Math.abs(x) > Math.abs(y) && Math.abs(x) > 30) {
            // For example, start (100, 50) and end (40, 60) give x = -60 and y = 10, so the next
            // tab is chosen if it lies within navItems.
            if (x < 0 && vData.curIndex + 1 < vData.navItems.length) {
                changeSelect(vData.curIndex + 1)
            } else if (x > 0 && vData.curIndex - 1 >= 0) {
                changeSelect(vData.curIndex - 1)
            }
        }
    }
}
