/*
 * Converts a flex layout edge into a bit mask of the physical sides it covers, so compound edges
 * set several bits at once.
 */
package io.dcloud.uniapp.dom.node

import io.dcloud.uniapp.dom.flexbox.FlexNodeStyle

// Mask bits: top = 1, right = 2, bottom = 4, left = 8
internal fun FlexNodeStyle.Edge.toUpdateMask(): Int {
    when (this) {
        FlexNodeStyle.Edge.EDGE_LEFT, FlexNodeStyle.Edge.EDGE_START -> return 8
        FlexNodeStyle.Edge.EDGE_TOP -> return 1
        FlexNodeStyle.Edge.EDGE_RIGHT, FlexNodeStyle.Edge.EDGE_END -> return 2
        FlexNodeStyle.Edge.EDGE_BOTTOM -> return 4
        // Left plus right: 8 + 2 = 10.
        FlexNodeStyle.Edge.EDGE_HORIZONTAL -> return 10
        FlexNodeStyle.Edge.EDGE_VERTICAL -> return 5
        FlexNodeStyle.Edge.EDGE_ALL -> return 15
        else -> return 0
    }
}
