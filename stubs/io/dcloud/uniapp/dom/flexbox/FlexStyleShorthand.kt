// Stand-in for the framework's per-edge and per-corner value store (the framework is not served):
// border widths by edge and radii by corner, where the ALL entry also sets each single one.
package io.dcloud.uniapp.dom.flexbox

class FlexStyleShorthand(val type: TYPE) {
    enum class TYPE { BORDER }

    enum class CORNER { ALL, BORDER_TOP_LEFT, BORDER_TOP_RIGHT, BORDER_BOTTOM_RIGHT, BORDER_BOTTOM_LEFT }

    private val edges = FloatArray(FlexNodeStyle.Edge.values().size)
    private val corners = FloatArray(CORNER.values().size)

    operator fun get(edge: FlexNodeStyle.Edge): Float = edges[edge.ordinal]

    /** EDGE_ALL sets the four sides too; a side set later overrides only itself. */
    operator fun set(edge: FlexNodeStyle.Edge, value: Float) {
        edges[edge.ordinal] = value
        if (edge == FlexNodeStyle.Edge.EDGE_ALL) {
            for (side in arrayOf(FlexNodeStyle.Edge.EDGE_LEFT, FlexNodeStyle.Edge.EDGE_TOP, FlexNodeStyle.Edge.EDGE_RIGHT, FlexNodeStyle.Edge.EDGE_BOTTOM)) {
                edges[side.ordinal] = value
            }
        }
    }

    operator fun get(corner: CORNER): Float = corners[corner.ordinal]

    /** ALL sets the four corners too; a corner set later overrides only itself. */
    operator fun set(corner: CORNER, value: Float) {
        if (corner == CORNER.ALL) corners.fill(value) else corners[corner.ordinal] = value
    }
}
