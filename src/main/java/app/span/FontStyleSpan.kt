/*
 * Applies one weight, style, family and font path through TypeFaceUtil on both the draw and the
 * measure paths, so measured text width matches what is drawn.
 */
package app.span

import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import io.dcloud.uniapp.util.TypeFaceUtil

class FontStyleSpan(
  val fontWeight: Int,
  val fontStyle: Int,
  val fontFamily: String?,
  val fontPath: String?) : MetricAffectingSpan() {
  override fun updateDrawState(tp: TextPaint) {
    TypeFaceUtil.apply(tp, fontWeight, fontStyle, fontFamily, fontPath)
  }

  override fun updateMeasureState(textPaint: TextPaint) {
    TypeFaceUtil.apply(textPaint, fontWeight, fontStyle, fontFamily, fontPath)
  }
}
