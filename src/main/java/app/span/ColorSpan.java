/*
 * Final ForegroundColorSpan subclass that adds nothing beyond the color constructor.
 */
package app.span;

import android.text.style.ForegroundColorSpan;

public final class ColorSpan extends ForegroundColorSpan {
    public ColorSpan(int color) {
        super(color);
    }
}
