package app.span

import android.text.TextPaint
import android.text.style.CharacterStyle

/**
 * Draws a shadow under the text it covers: offset (dx, dy), blur radius and colour, in px.
 */
class TextShadowSpan(val dx: Float, val dy: Float, val radius: Float, val color: Int) : CharacterStyle() {
    override fun updateDrawState(tp: TextPaint) {
        // A zero radius draws no shadow on Android, so the smallest blur stands in for a sharp one.
        tp.setShadowLayer(if (radius > 0f) radius else 0.01f, dx, dy, color)
    }
}
