/*
 * Writes one style value into a shared string map under keys formed from a prefix plus an edge
 * suffix. Instances can be called as functions, and invoke forwards to putEdgeValue. For EDGE_ALL,
 * putEdgeValue writes one key per suffix from getFlexEdgeSuffixes, and other unmatched edges leave
 * the map unchanged.
 */
package flex.style

import io.dcloud.uniapp.dom.flexbox.FlexNodeStyle

class EdgePropertyPutter(map: MutableMap<String, String?>, prefix: String) :
    (FlexNodeStyle.Edge, String) -> Unit {
    val map: MutableMap<String, String?>
    val prefix: String

    init {
        this.map = map
        this.prefix = prefix
    }

    /**
     * @param edge:  FlexNodeStyle.Edge
     * @param value: String
     * @see FlexNodeStyle.Edge
     */
    override fun invoke(edge: FlexNodeStyle.Edge, value: String) {
        this.putEdgeValue(edge, value)
    }

    fun putEdgeValue(edge: FlexNodeStyle.Edge, value: String) {
        when (edge) {
            // With prefix "margin", EDGE_TOP writes key "marginTop" and overwrites any earlier
            // value.
            FlexNodeStyle.Edge.EDGE_TOP -> map[prefix + "Top"] = value
            FlexNodeStyle.Edge.EDGE_RIGHT -> map[prefix + "Right"] = value
            FlexNodeStyle.Edge.EDGE_BOTTOM -> map[prefix + "Bottom"] = value
            FlexNodeStyle.Edge.EDGE_LEFT -> map[prefix + "Left"] = value
            FlexNodeStyle.Edge.EDGE_ALL -> for (m in getFlexEdgeSuffixes()) {
                map[prefix + m] = value
            }

            else -> {}
        }
    }
}
