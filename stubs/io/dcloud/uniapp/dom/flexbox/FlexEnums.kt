// Stand-in for the framework's flex keyword types (the framework is not served): each CSS keyword
// set of the flex layout, with the parsing that FlexShorthandParser calls.
package io.dcloud.uniapp.dom.flexbox

/** The resolved writing direction of a node. */
enum class FlexDirection { INHERIT, LTR, RTL }

/** flex-direction. */
enum class FlexCSSDirection(val css: String) {
    COLUMN("column"), COLUMN_REVERSE("column-reverse"), ROW("row"), ROW_REVERSE("row-reverse"), INVALID("");

    companion object {
        fun fromString(value: String, defValue: FlexCSSDirection): FlexCSSDirection =
            values().firstOrNull { it != INVALID && it.css == value } ?: defValue
    }
}

/** flex-wrap. */
enum class FlexWrap(val css: String) {
    NO_WRAP("nowrap"), WRAP("wrap"), WRAP_REVERSE("wrap-reverse"), INVALID("");

    companion object {
        fun fromString(value: String, defValue: FlexWrap): FlexWrap =
            values().firstOrNull { it != INVALID && it.css == value } ?: defValue
    }
}

/** justify-content. */
enum class FlexJustify { FLEX_START, CENTER, FLEX_END, SPACE_BETWEEN, SPACE_AROUND, SPACE_EVENLY }

/** align-items, align-self and align-content. */
enum class FlexAlign { AUTO, FLEX_START, CENTER, FLEX_END, STRETCH, BASELINE, SPACE_BETWEEN, SPACE_AROUND }

enum class FlexPositionType { RELATIVE, ABSOLUTE, FIXED, STICKY }

enum class FlexOverflow { VISIBLE, HIDDEN, SCROLL }

enum class CSSBoxSizing { BORDER_BOX, CONTENT_BOX }

/** How a measure function may size a node along one axis. */
enum class FlexMeasureMode { UNDEFINED, EXACTLY, AT_MOST }

/** The layout's view of border-style: a border takes room or it does not. */
enum class CssBorderStyle { BORDER_STYLE_NONE, BORDER_STYLE_BORDER }
