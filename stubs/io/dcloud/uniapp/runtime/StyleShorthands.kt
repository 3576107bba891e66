// Stand-in for the framework's CSS shorthand expansion (the framework is not served): the shorthands
// whose parts the components take one by one (background, border, the border sides, multi-value
// border colors, styles and radii) become their long forms; every other property stays as it is.
package io.dcloud.uniapp.runtime

import app.dom.FlexShorthandParser
import io.dcloud.uts.Map

internal object StyleShorthands {
    private val sides = listOf("Top", "Right", "Bottom", "Left")
    private val corners = listOf("borderTopLeftRadius", "borderTopRightRadius", "borderBottomRightRadius", "borderBottomLeftRadius")

    fun expand(key: String, value: Any?): Map<String, Any?> {
        val result = Map<String, Any?>()
        val text = (value as? String)?.trim()
        val empty = value == null || text == ""
        when {
            key == "background" -> {
                val image = text != null && (text.contains("gradient(") || text.contains("url("))
                result[if (image) "backgroundImage" else "backgroundColor"] = value
            }
            key == "border" || key.startsWith("border") && key.removePrefix("border") in sides -> {
                val side = key.removePrefix("border")
                var width: Any? = ""
                var style: Any? = ""
                var color: Any? = ""
                if (value is Number) {
                    width = value
                } else if (!empty) {
                    for (token in tokens(text!!)) {
                        val lower = token.lowercase()
                        when {
                            FlexShorthandParser.isBorderWidth(lower) -> width = token
                            FlexShorthandParser.isBorderStyle(lower) -> style = lower
                            else -> color = token
                        }
                    }
                    if (style == "") style = "solid"
                }
                result["border${side}Width"] = width
                result["border${side}Style"] = style
                result["border${side}Color"] = color
            }
            (key == "borderColor" || key == "borderStyle") && !empty && tokens(text!!).size > 1 -> {
                val parts = boxValues(tokens(text))
                val suffix = key.removePrefix("border")
                for (i in 0 until 4) result["border${sides[i]}$suffix"] = parts[i]
            }
            key == "borderRadius" && !empty && text != null && tokens(text).size > 1 -> {
                val parts = boxValues(tokens(text))
                for (i in 0 until 4) result[corners[i]] = parts[i]
            }
            else -> result[key] = value
        }
        return result
    }

    /** CSS box order: one value for all four, two for vertical and horizontal, three, or four. */
    private fun boxValues(parts: List<String>): List<String> = when (parts.size) {
        1 -> listOf(parts[0], parts[0], parts[0], parts[0])
        2 -> listOf(parts[0], parts[1], parts[0], parts[1])
        3 -> listOf(parts[0], parts[1], parts[2], parts[1])
        else -> parts.subList(0, 4)
    }

    /** Splits on spaces outside parentheses, so rgba(0, 0, 0, 0.5) stays one token. */
    private fun tokens(text: String): List<String> {
        val result = ArrayList<String>()
        val sb = StringBuilder()
        var depth = 0
        for (c in text) {
            when {
                c == '(' -> { depth++; sb.append(c) }
                c == ')' -> { depth--; sb.append(c) }
                c.isWhitespace() && depth == 0 -> if (sb.isNotEmpty()) { result.add(sb.toString()); sb.clear() }
                else -> sb.append(c)
            }
        }
        if (sb.isNotEmpty()) result.add(sb.toString())
        return result
    }
}
