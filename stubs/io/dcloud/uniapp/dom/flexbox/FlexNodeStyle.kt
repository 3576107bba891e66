// Stand-in for the framework's flex style value types (the framework is not served): the edges of
// a box and the display modes that the first commit's FlexNodeAPI, the DOM and the borders name.
package io.dcloud.uniapp.dom.flexbox

object FlexNodeStyle {
    /** The sides of a box; the ordinals index per-edge storage (EdgeStyles, FlexStyleShorthand). */
    enum class Edge {
        EDGE_LEFT, EDGE_TOP, EDGE_RIGHT, EDGE_BOTTOM, EDGE_START, EDGE_END, EDGE_HORIZONTAL, EDGE_VERTICAL, EDGE_ALL
    }

    enum class Display {
        DISPLAY_FLEX, DISPLAY_NONE
    }
}
