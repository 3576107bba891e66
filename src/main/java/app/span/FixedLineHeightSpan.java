/*
 * Line-height span that forces each line it covers to a fixed pixel height by rewriting its font
 * metrics.
 */
package app.span;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

import kotlin.math.MathKt;

public final class FixedLineHeightSpan implements LineHeightSpan {

    public final int lineHeight;

    public FixedLineHeightSpan(float lineHeight) {
        // Rounded once; Kotlin's roundToInt sends ties upward, so 20.5 becomes 21.
        this.lineHeight = MathKt.roundToInt(lineHeight);
    }

    @Override
    public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int v, Paint.FontMetricsInt fm) {
        if (fm == null) return;
        final int descent = fm.descent;
        // When the height is below the descent, the baseline moves to the top and the whole line
        // lies under it.
        if (lineHeight < descent) {
            fm.ascent = 0;
            fm.descent = lineHeight;
            fm.top = 0;
            fm.bottom = lineHeight;
        } else {
            final int ascent = fm.ascent;
            final int lastHeight = descent - ascent;
            // Shrinking keeps the descent and cuts only the ascent: descent 5, ascent -15, height
            // 12 gives ascent -7.
            if (lineHeight < lastHeight) {
                fm.ascent = descent - lineHeight;
            } else {
                // Extra space is split, with the odd pixel going below: descent 5, ascent -15,
                // height 25 gives h 5, ascent -17, descent 8.
                int h = (lineHeight - lastHeight);
                fm.ascent = ascent - h / 2;
                fm.descent = descent + (int) (float) Math.ceil(h / 2f);
            }
            fm.top = fm.ascent;
            fm.bottom = fm.descent;
        }

    }
}
