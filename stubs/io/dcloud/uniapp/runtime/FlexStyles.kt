// Stand-in for the framework's CSS-to-flex-node mapping (the framework is not served): the layout
// properties of an element's style, parsed (shorthands through the first commit's
// FlexShorthandParser) into its flex node. Lengths are px from UniUtil.value2px; null or "" resets
// a property to its initial value.
package io.dcloud.uniapp.runtime

import app.dom.FlexShorthandParser
import io.dcloud.uniapp.dom.flexbox.CSSBoxSizing
import io.dcloud.uniapp.dom.flexbox.FlexAlign
import io.dcloud.uniapp.dom.flexbox.FlexBoxConfig
import io.dcloud.uniapp.dom.flexbox.FlexCSSDirection
import io.dcloud.uniapp.dom.flexbox.FlexJustify
import io.dcloud.uniapp.dom.flexbox.FlexNodeStyle.Display
import io.dcloud.uniapp.dom.flexbox.FlexNodeStyle.Edge
import io.dcloud.uniapp.dom.flexbox.FlexOverflow
import io.dcloud.uniapp.dom.flexbox.FlexPositionType
import io.dcloud.uniapp.dom.flexbox.FlexValue
import io.dcloud.uniapp.dom.flexbox.FlexWrap
import io.dcloud.uniapp.util.UniUtil

internal object FlexStyles {
    private val directions = FlexCSSDirection.values().filter { it != FlexCSSDirection.INVALID }.associateBy { it.css }
    private val wraps = FlexWrap.values().filter { it != FlexWrap.INVALID }.associateBy { it.css }
    private val justifies = mapOf(
        "flex-start" to FlexJustify.FLEX_START, "start" to FlexJustify.FLEX_START, "center" to FlexJustify.CENTER,
        "flex-end" to FlexJustify.FLEX_END, "end" to FlexJustify.FLEX_END, "space-between" to FlexJustify.SPACE_BETWEEN,
        "space-around" to FlexJustify.SPACE_AROUND, "space-evenly" to FlexJustify.SPACE_EVENLY
    )
    private val aligns = mapOf(
        "auto" to FlexAlign.AUTO, "flex-start" to FlexAlign.FLEX_START, "start" to FlexAlign.FLEX_START,
        "center" to FlexAlign.CENTER, "flex-end" to FlexAlign.FLEX_END, "end" to FlexAlign.FLEX_END,
        "stretch" to FlexAlign.STRETCH, "baseline" to FlexAlign.BASELINE,
        "space-between" to FlexAlign.SPACE_BETWEEN, "space-around" to FlexAlign.SPACE_AROUND
    )
    private val positions = mapOf(
        "relative" to FlexPositionType.RELATIVE, "static" to FlexPositionType.RELATIVE, "absolute" to FlexPositionType.ABSOLUTE,
        "fixed" to FlexPositionType.FIXED, "sticky" to FlexPositionType.STICKY
    )
    private val overflows = mapOf("visible" to FlexOverflow.VISIBLE, "hidden" to FlexOverflow.HIDDEN, "scroll" to FlexOverflow.SCROLL, "auto" to FlexOverflow.SCROLL)
    private val sideEdges = mapOf("Top" to Edge.EDGE_TOP, "Right" to Edge.EDGE_RIGHT, "Bottom" to Edge.EDGE_BOTTOM, "Left" to Edge.EDGE_LEFT)
    private val offsets = mapOf("top" to Edge.EDGE_TOP, "right" to Edge.EDGE_RIGHT, "bottom" to Edge.EDGE_BOTTOM, "left" to Edge.EDGE_LEFT)

    /** True when key is a layout property, which the node now has. */
    fun apply(n: UniElementImpl, key: String, value: Any?): Boolean {
        val reset = value == null || value is String && value.isBlank()
        val v: Any? = if (reset) "" else if (value is String) value.trim() else value
        when {
            key == "width" -> n.width = length(v, FlexValue.AUTO)
            key == "height" -> n.height = length(v, FlexValue.AUTO)
            key == "minWidth" -> n.minWidth = length(v, FlexValue.UNDEFINED)
            key == "minHeight" -> n.minHeight = length(v, FlexValue.UNDEFINED)
            key == "maxWidth" -> n.maxWidth = length(v, FlexValue.UNDEFINED)
            key == "maxHeight" -> n.maxHeight = length(v, FlexValue.UNDEFINED)
            key == "flex" -> if (reset) {
                n.mFlexGrow = FlexBoxConfig.defaultFlexGrow
                n.mFlexShrink = FlexBoxConfig.defaultFlexShrink
                n.mFlexBasis = FlexValue.AUTO
            } else {
                FlexShorthandParser.setFlex(v, { n.mFlexGrow = it }, { n.mFlexShrink = it }, { n.mFlexBasis = it })
            }
            key == "flexGrow" -> FlexShorthandParser.setFloatValue(v, FlexBoxConfig.defaultFlexGrow) { n.mFlexGrow = it }
            key == "flexShrink" -> FlexShorthandParser.setFloatValue(v, FlexBoxConfig.defaultFlexShrink) { n.mFlexShrink = it }
            key == "flexBasis" -> n.mFlexBasis = length(v, FlexValue.AUTO)
            key == "flexDirection" -> FlexShorthandParser.setFromMap(v, directions, { n.mFlexDirection = it }, FlexBoxConfig.defaultFlexDirection)
            key == "flexWrap" -> FlexShorthandParser.setFromMap(v, wraps, { n.mWrap = it }, FlexBoxConfig.defaultWrap)
            key == "flexFlow" -> FlexShorthandParser.setFlexFlow(v, { n.mFlexDirection = it }, { n.mWrap = it })
            key == "justifyContent" -> FlexShorthandParser.setFromMap(v, justifies, { n.mJustifyContent = it }, FlexJustify.FLEX_START)
            key == "alignItems" -> FlexShorthandParser.setFromMap(v, aligns, { n.mAlignItems = it }, FlexAlign.STRETCH)
            key == "alignSelf" -> FlexShorthandParser.setFromMap(v, aligns, { n.mAlignSelf = it }, FlexAlign.AUTO)
            key == "alignContent" -> FlexShorthandParser.setFromMap(v, aligns, { n.mAlignContent = it }, FlexAlign.FLEX_START)
            key == "position" -> FlexShorthandParser.setFromMap(v, positions, { n.mPositionType = it }, FlexPositionType.RELATIVE)
            key in offsets -> n.position[offsets.getValue(key).ordinal] = length(v, FlexValue.UNDEFINED)
            key == "margin" -> FlexShorthandParser.setEdges(v, 0f) { edge, fv -> n.margin[edge.ordinal] = fv }
            key == "padding" -> FlexShorthandParser.setEdges(v, 0f) { edge, fv -> n.padding[edge.ordinal] = fv }
            key.startsWith("margin") && key.removePrefix("margin") in sideEdges ->
                n.margin[sideEdges.getValue(key.removePrefix("margin")).ordinal] = length(v, FlexValue.point(0f))
            key.startsWith("padding") && key.removePrefix("padding") in sideEdges ->
                n.padding[sideEdges.getValue(key.removePrefix("padding")).ordinal] = length(v, FlexValue.point(0f))
            key == "borderWidth" -> if (reset) {
                n.border.fill(Float.NaN)
            } else {
                FlexShorthandParser.setEdges(v, 0f) { edge, fv -> n.border[edge.ordinal] = fv.value }
            }
            key.startsWith("border") && key.endsWith("Width") && key.removePrefix("border").removeSuffix("Width") in sideEdges -> {
                val edge = sideEdges.getValue(key.removePrefix("border").removeSuffix("Width"))
                if (reset) n.border[edge.ordinal] = Float.NaN else FlexShorthandParser.setBorderWidth(v) { n.border[edge.ordinal] = it.value }
            }
            key == "borderStyle" -> if (reset) {
                n.borderStyle.fill(null)
            } else {
                FlexShorthandParser.setBorderStyle(v) { n.borderStyle[Edge.EDGE_ALL.ordinal] = it }
            }
            key.startsWith("border") && key.endsWith("Style") && key.removePrefix("border").removeSuffix("Style") in sideEdges -> {
                val edge = sideEdges.getValue(key.removePrefix("border").removeSuffix("Style"))
                if (reset) n.borderStyle[edge.ordinal] = null else FlexShorthandParser.setBorderStyle(v) { n.borderStyle[edge.ordinal] = it }
            }
            key == "display" -> n.mDisplay = if (v == "none") Display.DISPLAY_NONE else Display.DISPLAY_FLEX
            key == "overflow" -> FlexShorthandParser.setFromMap(v, overflows, { n.mOverflow = it }, FlexOverflow.VISIBLE)
            key == "boxSizing" -> n.mBoxSizing = if (v == "content-box") CSSBoxSizing.CONTENT_BOX else CSSBoxSizing.BORDER_BOX
            else -> return false
        }
        n.dirty()
        return true
    }

    /** A length, a percentage or auto; what value2px can't read gives defValue. */
    private fun length(value: Any?, defValue: FlexValue): FlexValue {
        if (value == "") return defValue
        val result = UniUtil.value2FlexValue(value, Float.NaN)
        return if (result == FlexValue.UNDEFINED) defValue else result
    }
}
