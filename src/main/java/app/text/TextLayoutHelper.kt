/*
 * Turns a text element and its text-element children into styled text and lays it out for flexbox
 * measuring. buildSpannedText walks the tree through collectSpans, appending each node's processed
 * value and recording StyledSpans for its range, then sets them on the builder. createLayout
 * measures that text with the shared paint and picks a BoringLayout or StaticLayout from the width
 * mode. It then cuts the layout down through ellipsizeLayout when it exceeds the line limit or
 * must not wrap; ellipsizeLayout builds its candidates through createStaticLayout.
 */
package app.text

import android.graphics.Paint
import android.graphics.Typeface
import android.os.Build
import android.text.BidiFormatter
import android.text.BoringLayout
import android.text.Html
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import app.html.HtmlEntities
import app.span.ColorSpan
import app.span.FixedLineHeightSpan
import app.span.FontStyleSpan
import app.span.LetterSpacingSpan
import app.span.NodeIdSpan
import app.span.TextShadowSpan
import io.dcloud.uniapp.dom.flexbox.FlexConstants
import io.dcloud.uniapp.dom.flexbox.FlexMeasureMode
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uniapp.runtime.UniTextElementImpl
import io.dcloud.uniapp.util.LogUtils
import kotlin.math.ceil
import uniapp.flags.FeatureFlags

object TextLayoutHelper {
    /**
     * One paint serves every call and stays inside the layouts built with it, so the typeface
     * reset and text size set in createLayout carry over to the next measurement.
     */
    val paint: TextPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    fun createStaticLayout(textNode: UniTextElementImpl, text: CharSequence, textPaint: TextPaint, wrapWidth: Int): StaticLayout {
        // For right-to-left text with the feature flag on, ALIGN_OPPOSITE becomes ALIGN_NORMAL;
        // because NORMAL follows paragraph direction, RTL text then lines up on the right.
        val alignment = { 
            var alignment = textNode.textAlign;
            if(FeatureFlags.isEnabled() && BidiFormatter.getInstance().isRtl(text.toString()) && alignment == Layout.Alignment.ALIGN_OPPOSITE) {
                alignment = Layout.Alignment.ALIGN_NORMAL;
            }
            alignment;
        }();
        // The builder takes (extra, multiplier) while the older constructor takes (multiplier,
        // extra); both paths pass the same values with padding off.
        if (Build.VERSION.SDK_INT >= 23) {
            return StaticLayout.Builder.obtain(text, 0, text.length, textPaint, wrapWidth)
                .setAlignment(alignment)
                .setLineSpacing(textNode.lineSpacingExtra, normalizeLineSpacing(textNode.lineSpacingMultiplier))
                .setIncludePad(false)
                .build()
        } else {
            return StaticLayout(
                text,
                textPaint,
                wrapWidth,
                alignment,
                normalizeLineSpacing(textNode.lineSpacingMultiplier),
                textNode.lineSpacingExtra,
                false
            )
        }
    }

    fun ellipsizeLayout(textNode: UniTextElementImpl, origin: SpannableStringBuilder?, start: Int, width: Int): StaticLayout? {
        if (origin == null) {
            return null
        }
        var result: CharSequence
        // text is the tail from the first line that must be shortened; TextUtils.ellipsize cuts it
        // to width and appends "…", so its length counts that character.
        val text = origin.subSequence(start, origin.length)
        val ellipsis = TextUtils.ellipsize(text, paint, width.toFloat(), TextUtils.TruncateAt.END)
        // Clip keeps as many original characters as the ellipsized tail had, dropping one more if
        // they still wrap, and keeps everything before start. Example: start 20 with an ellipsized
        // length of 10 that wraps gives end 29, so the result is origin[0, 29).
        if (textNode.textOverflow == "clip") {
            val temp = origin.subSequence(start, start + ellipsis.length)
            val lines = createStaticLayout(textNode, temp, paint, width).lineCount
            val end = start + ellipsis.length - if (lines > 1) 1 else 0
            result = origin.subSequence(0, end)
        } else {
            // Uses the same character count with a real "…" appended and checks it for wrapping;
            // subSequence of a SpannableStringBuilder is itself one, so the cast and append keep
            // spans.
            val temp = origin.subSequence(start, start + ellipsis.length) as SpannableStringBuilder
            result = temp.append("…")
            val lines = createStaticLayout(textNode, result, paint, width).lineCount
            val end = start + ellipsis.length - if (lines > 1) 1 else 0
            result = (origin.subSequence(0, end) as SpannableStringBuilder).append("…")
        }
        // The final layout uses the full width passed in, so the lines before start keep their
        // wrapping.
        return createStaticLayout(textNode, result, paint, width)
    }

    fun createLayout(
        textNode: UniTextElementImpl,
        text: SpannableStringBuilder?,
        textWidth: Float,
        widthMode: FlexMeasureMode
    ): Layout {
        paint.setTypeface(Typeface.DEFAULT);
        // 即使没有文本还是要生成一个 layout
        val _text: CharSequence = text ?: SpannedString("")
        // isBoring returns metrics only for text it can lay out as one simple line; a throw leaves
        // null and sends the text down a StaticLayout path.
        var metrics: BoringLayout.Metrics? = null
        try {
            metrics = BoringLayout.isBoring(_text, paint)
        } catch (e: Throwable) {
            LogUtils.d("TextNode", "createLayout: " + e.message)
        }
        val lineSpacingMultiplier = normalizeLineSpacing(textNode.lineSpacingMultiplier)
        val lineSpacingExtra = textNode.lineSpacingExtra
        val alignment = textNode.textAlign
        // Desired width is the widest unwrapped line, computed only for non-boring text; it is NaN
        // otherwise and unused then.
        val desiredWidth = if (metrics == null) Layout.getDesiredWidth(_text, paint) else Float.NaN
        // A negative width is treated like an undefined one.
        val undefinedWidth = widthMode == FlexMeasureMode.UNDEFINED || textWidth < 0.0f
        val maxWidth = textWidth.toInt()
        var layout: Layout
        // Non-boring text that fits unwrapped shrinks to the text under AT_MOST or undefined
        // width, and any other mode uses the given width. Example: a desired width of 80.3 with
        // textWidth 100 gives 81 under AT_MOST and 100 otherwise.
        if (metrics == null && (undefinedWidth || (!FlexConstants.isUndefined(
                desiredWidth
            ) && desiredWidth <= textWidth))
        ) {
            val width: Int =
                if (widthMode == FlexMeasureMode.AT_MOST || undefinedWidth) ceil(desiredWidth.toDouble()).toInt() else maxWidth
            layout = StaticLayout(
                _text,
                paint,
                width,
                alignment,
                lineSpacingMultiplier,
                lineSpacingExtra,
                false
            )
        } else if (metrics != null && (undefinedWidth || metrics.width <= textWidth)
        ) {
            // Boring text that fits gets a BoringLayout, narrowed to metrics.width under AT_MOST
            // or undefined width.
            val metricsWidth: Int =
                if (widthMode == FlexMeasureMode.AT_MOST || undefinedWidth) metrics.width else maxWidth
            layout = BoringLayout.make(
                _text,
                paint,
                metricsWidth,
                alignment,
                lineSpacingMultiplier,
                lineSpacingExtra,
                metrics,
                false
            )
        } else {
            // Text too wide for the given width wraps at the rounded-up width through
            // createStaticLayout, the only branch here that applies the RTL alignment change.
            layout = textNode.run { createStaticLayout(this, _text, paint, ceil(textWidth.toDouble()).toInt()) }
        }
        val maxLines = textNode.lines
        if (maxLines > 0 && layout.lineCount > maxLines) {
            // handle ellipsis
            val start = layout.getLineStart(maxLines - 1)
            layout = ellipsizeLayout(textNode, text, start, layout.width)!!
            // 设置绘制时的 fontSize
            layout.paint.setTextSize(textNode.fontSize)
            return layout
        } else if (textNode.whiteSpace == "nowrap" && layout.lineCount > 1) {
            layout = ellipsizeLayout(textNode, text, 0, layout.width)!!
        }
        // 设置绘制时的 fontSize
        layout.paint.setTextSize(textNode.fontSize)
        return layout
    }

    fun collectSpans(spans: MutableList<StyledSpan>, sb: SpannableStringBuilder, textNode: UniTextElementImpl, value: CharSequence?, needRecurse: Boolean) {
        // start is taken before appending, so this node's spans cover only its own value; children
        // append after end and get their own spans.
        val start = sb.length
        var valueParsed = ""
        if (!TextUtils.isEmpty(value)) {
            valueParsed = value.toString()
            if (textNode.decode) {
                valueParsed = HtmlEntities.unescapeHtml(valueParsed)
            }
            // Newlines become <br/> and spaces become the chosen entity, then Html.fromHtml turns
            // the markup back into plain characters: a newline comes back as a line break and each
            // space as the matching space character. With any other space value, the <br/> text
            // stays as written.
            if (!TextUtils.isEmpty(textNode.space) && !TextUtils.isEmpty(valueParsed)) {
                valueParsed = valueParsed.replace("\n", "<br/>")
                valueParsed = if (textNode.space == "ensp") {
                    Html.fromHtml(
                        valueParsed.replace(" ".toRegex(), "&ensp;")
                    ).toString()
                } else if (textNode.space == "emsp") {
                    Html.fromHtml(
                        valueParsed.replace(" ".toRegex(), "&emsp;")
                    ).toString()
                } else if (textNode.space == "nbsp") {
                    Html.fromHtml(
                        valueParsed.replace(" ".toRegex(), "&nbsp;")
                    ).toString()
                } else {
                    valueParsed
                }
            }
        }
        sb.append(valueParsed)
        val end = sb.length
        // Appending never shortens sb, so this always holds, and an empty value still gets
        // zero-length spans.
        if (start <= end) {
            spans.add(
                StyledSpan(
                    start,
                    end,
                    ColorSpan(textNode.color)
                )
            )
            // A background of 0, letter spacing or font size of -1, and style and weight of -1
            // with a null family mean unset, and add no span.
            if (textNode.backgroundColor != 0) {
                spans.add(
                    StyledSpan(
                        start,
                        end,
                        BackgroundColorSpan(textNode.backgroundColor)
                    )
                )
            }
            if (textNode.letterSpacing != -1f) {
                spans.add(
                    StyledSpan(
                        start,
                        end,
                        LetterSpacingSpan(textNode.letterSpacing)
                    )
                )
            }
            if (textNode.fontSize != -1f) {
                spans.add(
                    StyledSpan(
                        start,
                        end,
                        AbsoluteSizeSpan(textNode.fontSize.toInt())
                    )
                )
            }
            if (textNode.mFontStyle != -1 || textNode.mFontWeight != -1 || textNode.fontFamily != null) {
                spans.add(
                    StyledSpan(
                        start,
                        end,
                        FontStyleSpan(
                            textNode.mFontWeight,
                            textNode.mFontStyle,
                            textNode.fontFamily,
                            textNode.pageId
                        )
                    )
                )
            }
            if (textNode.mIsUnderlineTextDecorationSet) {
                spans.add(StyledSpan(start, end, UnderlineSpan()))
            }
            if (textNode.mIsLineThroughTextDecorationSet) {
                spans.add(StyledSpan(start, end, StrikethroughSpan()))
            }
            if (textNode.textShadowOffsetDx != 0f || textNode.textShadowOffsetDy != 0f) {
                spans.add(
                    StyledSpan(
                        start,
                        end,
                        TextShadowSpan(
                            textNode.textShadowOffsetDx,
                            textNode.textShadowOffsetDy,
                            textNode.textShadowRadius,
                            textNode.textShadowColor
                        )
                    )
                )
            }
            // A fixed line height applies only when neither a multiplier (still -1) nor extra
            // spacing is set, since those two go to the layout instead.
            if (textNode.lineHeight != -1f && textNode.lineSpacingMultiplier == -1f && textNode.lineSpacingExtra == 0f) {
                spans.add(
                    StyledSpan(
                        start,
                        end,
                        FixedLineHeightSpan(textNode.lineHeight)
                    )
                )
            }
            // Every range is tagged with app, page and element ids, whatever styles it has.
            spans.add(
                StyledSpan(
                    start,
                    end,
                    NodeIdSpan(textNode.pageNode.page.getAppId(), textNode.pageId, textNode.id)
                )
            )
        }

        if (needRecurse) {
            val childCount: Int = textNode.childCount
            for (i: Int in 0 until childCount) {
                val child: UniElementImpl = textNode.getChildAt(i)
                if (child is UniTextElementImpl) {
                    collectSpans(spans, sb, child, child.value, needRecurse) 
                }
                // Every child is marked seen, including children that aren't text and add nothing
                // to sb.
                child.markUpdateSeen()
            }
        }
    }

    fun buildSpannedText(
        textNode: UniTextElementImpl,
        value: CharSequence?,
        recursive: Boolean
    ): SpannableStringBuilder {
        val result = SpannableStringBuilder()
        val spans = mutableListOf<StyledSpan>()
        collectSpans(spans, result, textNode, value, recursive)

        // Spans are set in reverse order of collection, so within one node NodeIdSpan is set first
        // and ColorSpan last.
        for (span in spans.asReversed()) {
            span.apply(result)
        }
        return result
    }

    fun normalizeLineSpacing(value: Float): Float {
        // Zero and negative values, including the -1 unset marker, become 1.0; 1.5 stays 1.5.
        return if (value <= 0) 1.0f else value
    }

}
