/*
 * Holds one span with its character range and sets it on a builder.
 */
package app.text

import android.text.Spannable
import android.text.SpannableStringBuilder
import io.dcloud.uniapp.util.LogUtils

class StyledSpan(val start: Int, val end: Int, val span: Any) {
    fun apply(sb: SpannableStringBuilder) {
        // A range starting at 0 also takes text inserted at its start; setSpan failures are only
        // logged.
        val flags: Int = if (start == 0) Spannable.SPAN_INCLUSIVE_INCLUSIVE else Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        try {
            sb.setSpan(span, start, end, flags)
        } catch (e: Exception) {
            LogUtils.e("TextNode", "setSpan exception msg: " + e.message)
        }
    }
}
