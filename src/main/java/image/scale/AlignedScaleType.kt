/*
 * A Fresco scale type that scales by a fixed factor and places the image by fractions.
 */
package image.scale

import android.graphics.Matrix
import android.graphics.Rect

import com.facebook.drawee.drawable.ScalingUtils

class AlignedScaleType(val focusX: Float, val focusY: Float, val scale: Float) :
    ScalingUtils.ScaleType {
    override fun getTransform(
        outTransform: Matrix,
        parentRect: Rect,
        width: Int,
        height: Int,
        focusX: Float,
        focusY: Float
    ): Matrix {
        // The focusX parameter is ignored. Example: parent width 200, image width 100, scale 1.5,
        // this.focusX 0.5 gives dx = (200 − 150) × 0.5 = 25.
        val dx: Float = parentRect.left + (parentRect.width() - width * scale) * this.focusX
        val dy: Float = parentRect.top + (parentRect.height() - height * scale) * this.focusY
        outTransform.setScale(scale, scale)
        outTransform.postTranslate(dx, dy)
        return outTransform
    }
}
