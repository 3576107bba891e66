package app.animation

import android.animation.PropertyValuesHolder
import android.util.Property
import android.view.View
import io.dcloud.uniapp.util.UniUtil

/**
 * CSS transforms as view properties. A transform sets every property: what it does not name goes
 * back to identity, as a new CSS transform replaces the old one whole.
 */
object TransformParser {
    private val function = Regex("([a-zA-Z0-9]+)\\(([^)]*)\\)")

    /** The view property values of a transform such as "translateY(100rpx) scale(0.7)". */
    fun parseTransform(value: String, width: Int, height: Int): Map<Property<View, Float>, Float> {
        val result = linkedMapOf(
            View.TRANSLATION_X to 0f, View.TRANSLATION_Y to 0f, View.SCALE_X to 1f, View.SCALE_Y to 1f,
            View.ROTATION to 0f, View.ROTATION_X to 0f, View.ROTATION_Y to 0f
        )
        for (match in function.findAll(value)) {
            val args = match.groupValues[2].split(',').map { it.trim() }.filter { it.isNotEmpty() }
            if (args.isEmpty()) continue
            when (match.groupValues[1]) {
                "translate" -> {
                    result[View.TRANSLATION_X] = length(args[0], width)
                    if (args.size > 1) result[View.TRANSLATION_Y] = length(args[1], height)
                }
                "translateX" -> result[View.TRANSLATION_X] = length(args[0], width)
                "translateY" -> result[View.TRANSLATION_Y] = length(args[0], height)
                "scale" -> {
                    result[View.SCALE_X] = number(args[0])
                    result[View.SCALE_Y] = number(if (args.size > 1) args[1] else args[0])
                }
                "scaleX" -> result[View.SCALE_X] = number(args[0])
                "scaleY" -> result[View.SCALE_Y] = number(args[0])
                "rotate", "rotateZ" -> result[View.ROTATION] = angle(args[0])
                "rotateX" -> result[View.ROTATION_X] = angle(args[0])
                "rotateY" -> result[View.ROTATION_Y] = angle(args[0])
            }
        }
        return result
    }

    /** Holders that animate a view from where it is to the transform. */
    fun createHolders(values: Map<Property<View, Float>, Float>): List<PropertyValuesHolder> =
        values.map { (property, target) -> PropertyValuesHolder.ofFloat(property, target) }

    /** The pivot in px of a transform-origin such as "center", "left top" or "50% 100%". */
    fun parseTransformOrigin(value: String?, width: Int, height: Int): Pair<Float, Float>? {
        if (value.isNullOrBlank()) return null
        val parts = value.trim().split(Regex("\\s+"))
        var x = width / 2f
        var y = height / 2f
        for ((i, part) in parts.withIndex()) {
            when (part) {
                "left" -> x = 0f
                "right" -> x = width.toFloat()
                "top" -> y = 0f
                "bottom" -> y = height.toFloat()
                "center" -> {}
                else -> if (i == 0) x = length(part, width) else y = length(part, height)
            }
        }
        return Pair(x, y)
    }

    private fun length(value: String, size: Int): Float =
        if (value.endsWith("%")) UniUtil.getPureFloat(value.dropLast(1), 0f) * size / 100f else UniUtil.value2px(value, 0f)

    private fun number(value: String): Float = UniUtil.getPureFloat(value, 1f)

    private fun angle(value: String): Float = when {
        value.endsWith("deg") -> UniUtil.getPureFloat(value.dropLast(3), 0f)
        value.endsWith("rad") -> Math.toDegrees(UniUtil.getPureFloat(value.dropLast(3), 0f).toDouble()).toFloat()
        value.endsWith("turn") -> UniUtil.getPureFloat(value.dropLast(4), 0f) * 360f
        else -> UniUtil.getPureFloat(value, 0f)
    }
}
