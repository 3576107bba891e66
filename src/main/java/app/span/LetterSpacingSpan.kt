/*
 * Sets letter spacing from an absolute spacing value when text is both drawn and measured.
 */
package app.span

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class LetterSpacingSpan(var spacing: Float) : MetricAffectingSpan() {
  override fun updateDrawState(paint: TextPaint?) {
    if (!spacing.isNaN()) {
      // Paint letter spacing is in ems, so spacing 4 at textSize 16 gives 0.25.
      paint!!.letterSpacing = spacing / paint.textSize
    }
  }

  override fun updateMeasureState(textPaint: TextPaint) {
    if (!spacing.isNaN()) {
      textPaint.letterSpacing = spacing / textPaint.textSize
    }
  }
}
