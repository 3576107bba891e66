package edge.style

import android.util.SparseIntArray

import io.dcloud.uniapp.dom.flexbox.FlexNodeStyle

object EdgeStyles {
    // Falls back to the EDGE_ALL value when the edge has no value of its own.
    @JvmStatic
    fun getEdgeValue(array: SparseIntArray?, edge: Int, defaultValue: Int): Int {
        // A null array gives defaultValue. An array with neither key gives SparseIntArray's own
        // default of 0, never defaultValue.
        return array?.get(edge, array.get(FlexNodeStyle.Edge.EDGE_ALL.ordinal)) ?: defaultValue
    }

    // Setting EDGE_ALL also writes the value to every single edge.
    @JvmStatic
    fun setEdgeValue(array: SparseIntArray, edge: Int, value: Int) {
        // Only EDGE_ALL fans out. Setting one edge later overrides just that edge, and the
        // EDGE_ALL entry keeps its value as the fallback for unset edges.
        var edge2 = edge
        if (edge2 == FlexNodeStyle.Edge.EDGE_ALL.ordinal) {
            array.put(FlexNodeStyle.Edge.EDGE_ALL.ordinal, value)
            array.put(FlexNodeStyle.Edge.EDGE_TOP.ordinal, value)
            array.put(FlexNodeStyle.Edge.EDGE_LEFT.ordinal, value)
            array.put(FlexNodeStyle.Edge.EDGE_RIGHT.ordinal, value)
            // Bottom is left for the shared put below, so EDGE_ALL ends up written to five keys.
            edge2 = FlexNodeStyle.Edge.EDGE_BOTTOM.ordinal
        }
        array.put(edge2, value)
    }
}
