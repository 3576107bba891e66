/*
 * Adds waterflow layout reads to the scroll-view data: column count, gaps, padding and vertical
 * scroll range. Each value comes from a live UniWaterFlowElementImpl, and a fallback is used
 * otherwise.
 */
package app.component

import io.dcloud.uniapp.runtime.IUniNativeElement
import io.dcloud.uniapp.runtime.UniWaterFlowElementImpl

class WaterFlowComponentData(id: String, node: IUniNativeElement) :
    ScrollViewComponentData(id, node) {

    /**
     * Returns the caller's default when the element is missing, is not a waterflow element, or is
     * destroyed. For example, getCrossAxisCount(2) on a destroyed element gives 2.
     */
    fun getCrossAxisCount(default: Int): Int {
        val element = getNode()
        if (element != null && element is UniWaterFlowElementImpl && !element.isDestroy) {
            return element.crossAxisCount
        }
        return default
    }

    /**
     * Uses the same fallback rule as getCrossAxisCount, with the caller supplying the default gap.
     */
    fun getCrossAxisGap(default: Float): Float {
        val element = getNode()
        if (element != null && element is UniWaterFlowElementImpl && !element.isDestroy) {
            return element.crossAxisGapPx
        }
        return default
    }

    fun getMainAxisGap(default: Float): Float {
        val element = getNode()
        if (element != null && element is UniWaterFlowElementImpl && !element.isDestroy) {
            return element.mainAxisGapPx
        }
        return default
    }

    /**
     * With no live waterflow element, this returns a fresh four-element array of zeros rather than
     * null.
     */
    fun getPadding(): FloatArray {
        val element = getNode()
        if (element == null || element !is UniWaterFlowElementImpl || element.isDestroy) {
            return floatArrayOf(0f, 0f, 0f, 0f)
        }
        return element.getPadding()
    }

    /**
     * Returns 0 when there is no live waterflow element to measure.
     */
    fun getWaterFlowVerticalScrollRange(): Int {
        val element = getNode()
        if (element != null && element is UniWaterFlowElementImpl && !element.isDestroy) {
            return element.getWaterFlowVerticalScrollRange()
        }
        return 0
    }
}
