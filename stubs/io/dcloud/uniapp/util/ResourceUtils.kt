// Stand-in for the framework's ResourceUtils (the framework is not served): CSS colours to ARGB,
// and CSS linear gradients to shaders.
package io.dcloud.uniapp.util

import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

object ResourceUtils {
    private val FUNCTION = Regex("^(rgba?)\\((.*)\\)$")
    private val GRADIENT = Regex("^linear-gradient\\((.*)\\)$")

    fun getColor(value: String): Int = getColor(value, Color.TRANSPARENT)

    /**
     * "#rgb", "#rgba", "#rrggbb", "#rrggbbaa" (alpha last, as in CSS), "rgb(r, g, b)",
     * "rgba(r, g, b, a)" with a from 0 to 1, "transparent" and the colour names Android knows.
     * Anything else gives defValue.
     */
    fun getColor(value: String?, defValue: Int): Int {
        val text = value?.trim()?.lowercase() ?: return defValue
        try {
            if (text.startsWith("#")) {
                val hex = text.substring(1)
                val full = if (hex.length <= 4) hex.map { "$it$it" }.joinToString("") else hex
                val rgba = full.toLong(16).toInt()
                return when (full.length) {
                    6 -> rgba or (0xFF shl 24)
                    8 -> (rgba ushr 8) or (rgba shl 24)
                    else -> defValue
                }
            }
            FUNCTION.find(text)?.let { match ->
                val parts = match.groupValues[2].split(',').map { it.trim() }
                if (parts.size != (if (match.groupValues[1] == "rgba") 4 else 3)) return defValue
                val rgb = parts.take(3).map { channel(it) }
                val alpha = if (parts.size == 4) (parts[3].toFloat().coerceIn(0f, 1f) * 255).roundToInt() else 255
                return Color.argb(alpha, rgb[0], rgb[1], rgb[2])
            }
            if (text == "transparent") return Color.TRANSPARENT
            return Color.parseColor(text)
        } catch (e: RuntimeException) {
            return defValue
        }
    }

    private fun channel(text: String): Int =
        (if (text.endsWith("%")) text.dropLast(1).toFloat() * 2.55f else text.toFloat()).roundToInt().coerceIn(0, 255)

    /**
     * A shader of width by height for a CSS linear-gradient: a direction ("to bottom", the
     * default, "to left top", ..., or "45deg") and colour stops with optional percentages.
     * Anything else, such as "none", gives null.
     */
    fun getShader(image: String, width: Int, height: Int): Shader? {
        val body = GRADIENT.find(image.trim())?.groupValues?.get(1) ?: return null
        val args = splitTopLevel(body).toMutableList()
        val first = args.firstOrNull() ?: return null
        val w = width.toFloat()
        val h = height.toFloat()
        var line = floatArrayOf(0f, 0f, 0f, h)
        if (first.startsWith("to ") || first.endsWith("deg")) {
            args.removeAt(0)
            line = if (first.endsWith("deg")) angleLine(first.dropLast(3).trim().toFloat(), w, h) else sideLine(first.substring(3), w, h) ?: return null
        }
        if (args.size < 2) return null
        val colors = IntArray(args.size)
        val positions = FloatArray(args.size)
        var allPlaced = true
        for ((i, stop) in args.withIndex()) {
            val split = stop.lastIndexOf(' ')
            val place = if (split > 0 && stop.endsWith("%") && !stop.endsWith(")")) stop.substring(split + 1) else null
            val color = getColor(if (place != null) stop.substring(0, split) else stop, Int.MIN_VALUE)
            if (color == Int.MIN_VALUE) return null
            colors[i] = color
            if (place == null) allPlaced = false else positions[i] = place.dropLast(1).toFloat() / 100f
        }
        return LinearGradient(line[0], line[1], line[2], line[3], colors, if (allPlaced) positions else null, Shader.TileMode.CLAMP)
    }

    /** The arguments of a CSS function, split on the commas outside inner parentheses. */
    private fun splitTopLevel(text: String): List<String> {
        val parts = ArrayList<String>()
        var depth = 0
        var start = 0
        for ((i, c) in text.withIndex()) {
            when (c) {
                '(' -> depth++
                ')' -> depth--
                ',' -> if (depth == 0) {
                    parts.add(text.substring(start, i).trim())
                    start = i + 1
                }
            }
        }
        parts.add(text.substring(start).trim())
        return parts.filter { it.isNotEmpty() }
    }

    /** "to right", "to left bottom", ...: from the opposite side or corner to the named one. */
    private fun sideLine(sides: String, w: Float, h: Float): FloatArray? {
        var x0 = w / 2
        var y0 = 0f
        var x1 = w / 2
        var y1 = h
        val words = sides.trim().split(Regex("\\s+"))
        if ("left" in words || "right" in words) {
            x0 = if ("left" in words) w else 0f
            x1 = w - x0
            if ("top" !in words && "bottom" !in words) {
                y0 = h / 2
                y1 = h / 2
            }
        }
        if ("top" in words) {
            y0 = h
            y1 = 0f
        }
        return if (words.all { it in setOf("left", "right", "top", "bottom") }) floatArrayOf(x0, y0, x1, y1) else null
    }

    /** CSS angles: 0deg points up, 90deg right; the line spans the box's projection on it. */
    private fun angleLine(degrees: Float, w: Float, h: Float): FloatArray {
        val rad = Math.toRadians(degrees.toDouble())
        val dx = sin(rad).toFloat()
        val dy = -cos(rad).toFloat()
        val half = (abs(w * dx) + abs(h * dy)) / 2
        return floatArrayOf(w / 2 - dx * half, h / 2 - dy * half, w / 2 + dx * half, h / 2 + dy * half)
    }
}
