// Stand-in for Fresco's ScalingUtils: the scale type that maps an image into its parent's bounds.
package com.facebook.drawee.drawable;

import android.graphics.Matrix;
import android.graphics.Rect;

public class ScalingUtils {
    /**
     * Fresco's interface also holds stock types such as FIT_CENTER; this one holds none.
     */
    public interface ScaleType {
        Matrix getTransform(Matrix outTransform, Rect parentBounds, int childWidth, int childHeight,
                            float focusX, float focusY);
    }
}
