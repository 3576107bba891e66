// Stand-in for the framework's UniTextElementImpl (the framework is not served): a text element. Its
// text (the "value" attribute, and that of nested texts) is laid out by the first commit's
// TextLayoutHelper; the laid-out text is the node's data, which the text component draws.
package io.dcloud.uniapp.runtime;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;

import app.text.TextLayoutHelper;
import io.dcloud.uniapp.dom.flexbox.FlexMeasureMode;
import io.dcloud.uniapp.dom.flexbox.FlexNodeAPI;
import io.dcloud.uniapp.dom.node.PageNode;
import io.dcloud.uniapp.interfaces.INodeData;
import io.dcloud.uniapp.util.ResourceUtils;
import io.dcloud.uniapp.util.UniUtil;
import io.dcloud.uts.Map;

public class UniTextElementImpl extends UniElementImpl implements UniTextElement {
    // The text style as TextLayoutHelper reads it: the element's own, or what a nested text
    // inherits from its parent text. -1 marks what is unset.
    public Layout.Alignment textAlign = Layout.Alignment.ALIGN_NORMAL;
    public float lineSpacingExtra = 0f;
    public float lineSpacingMultiplier = -1f;
    public String textOverflow;
    public int lines = -1;
    public String whiteSpace;
    public float fontSize;
    public boolean decode;
    public String space;
    public int color;
    public int backgroundColor;
    public float letterSpacing = -1f;
    public int mFontStyle = -1;
    public int mFontWeight = -1;
    public String fontFamily;
    public boolean mIsUnderlineTextDecorationSet;
    public boolean mIsLineThroughTextDecorationSet;
    public float textShadowOffsetDx;
    public float textShadowOffsetDy;
    public float textShadowRadius;
    public int textShadowColor;
    public float lineHeight = -1f;

    /** The text styles as set on this element, by camel-case name. */
    private final Map<String, Object> textStyles = new Map<>();
    private SpannableStringBuilder spanned;
    private boolean textDirty = true;
    private float laidOutWidth = Float.NaN;

    public UniTextElementImpl(INodeData data, PageNode pageNode) {
        super(data, pageNode);
        measureFunction = new FlexNodeAPI.MeasureFunction() {
            @Override
            public long measure(FlexNodeAPI<?> node, float width, FlexMeasureMode widthMode, float height, FlexMeasureMode heightMode) {
                if (spanned == null) buildText();
                Layout layout = TextLayoutHelper.INSTANCE.createLayout(UniTextElementImpl.this, spanned, width, widthMode);
                float w = 0f;
                for (int i = 0; i < layout.getLineCount(); i++) {
                    w = Math.max(w, layout.getLineWidth(i));
                }
                w = (float) Math.ceil(w);
                if (widthMode == FlexMeasureMode.EXACTLY) {
                    w = width;
                } else if (widthMode == FlexMeasureMode.AT_MOST) {
                    w = Math.min(w, width);
                }
                return FlexLayout.INSTANCE.pack(w, layout.getHeight());
            }
        };
    }

    @Override
    public String getValue() {
        String value = getAttribute("value");
        return value == null ? "" : value;
    }

    @Override
    public Object getTextExtra() {
        return getData();
    }

    public String getPageId() {
        return getPageNode().getPageId();
    }

    private UniTextElementImpl parentText() {
        return mParent instanceof UniTextElementImpl ? (UniTextElementImpl) mParent : null;
    }

    /** The text or its style changed: it is laid out again, with the text it is nested in. */
    void textChanged() {
        textDirty = true;
        dirty();
        UniTextElementImpl outer = parentText();
        if (outer != null) outer.textChanged();
    }

    @Override
    public void addChildAt(UniElementImpl child, int index) {
        super.addChildAt(child, index);
        textChanged();
    }

    @Override
    public UniElementImpl removeChildAt(int index) {
        UniElementImpl child = super.removeChildAt(index);
        textChanged();
        return child;
    }

    @Override
    public boolean setAttrProp(String key, Object value, Map<String, Object> patchStyles) {
        switch (key) {
            case "value":
                textChanged();
                return true;
            case "decode":
                decode = UniUtil.INSTANCE.getBoolean(value, false);
                textChanged();
                return true;
            case "space":
                space = value == null ? null : value.toString();
                textChanged();
                return true;
            default:
                return super.setAttrProp(key, value, patchStyles);
        }
    }

    @Override
    public boolean setStyleProp(String key, Object value, Map<String, Object> patchStyles) {
        switch (key) {
            case "color":
            case "fontSize":
            case "fontWeight":
            case "fontStyle":
            case "fontFamily":
            case "textAlign":
            case "lineHeight":
            case "letterSpacing":
            case "textOverflow":
            case "whiteSpace":
            case "lines":
            case "textDecorationLine":
            case "textShadow":
            case "backgroundColor":
                if (value == null || "".equals(value)) {
                    textStyles.remove(key);
                } else {
                    textStyles.put(key, value);
                }
                textChanged();
                return !"backgroundColor".equals(key);
            default:
                return super.setStyleProp(key, value, patchStyles);
        }
    }

    /** The outermost text builds the text of its nested ones as well. */
    @Override
    public void layoutBefore() {
        if (parentText() == null && (textDirty || spanned == null)) buildText();
    }

    /** The laid-out text for the final width, which the component draws. */
    @Override
    public void layoutAfter() {
        if (parentText() != null || Float.isNaN(mLayoutWidth)) return;
        float width = getLayoutContentWidth();
        if (!textDirty && getData() != null && valuesEqual(width, laidOutWidth)) return;
        if (spanned == null) buildText();
        setData(TextLayoutHelper.INSTANCE.createLayout(this, spanned, width, FlexMeasureMode.EXACTLY));
        laidOutWidth = width;
        textDirty = false;
        hasNewLayout = true;
    }

    private void buildText() {
        resolveStyles(parentText());
        spanned = TextLayoutHelper.INSTANCE.buildSpannedText(this, getValue(), true);
    }

    /** Sets the fields that TextLayoutHelper reads, from this text's styles and its parent's. */
    private void resolveStyles(UniTextElementImpl outer) {
        Object v;
        fontSize = (v = textStyles.get("fontSize")) != null ? UniUtil.INSTANCE.value2px(v, 0f, false)
                : outer != null ? outer.fontSize : UniUtil.INSTANCE.value2px(defaultFontSize(), 0f, false);
        color = (v = textStyles.get("color")) != null ? ResourceUtils.INSTANCE.getColor(v.toString(), Color.BLACK)
                : outer != null ? outer.color : Color.BLACK;
        backgroundColor = (v = textStyles.get("backgroundColor")) != null && outer != null ? ResourceUtils.INSTANCE.getColor(v.toString(), 0) : 0;
        mFontWeight = (v = textStyles.get("fontWeight")) != null ? fontWeight(v.toString()) : outer != null ? outer.mFontWeight : -1;
        mFontStyle = (v = textStyles.get("fontStyle")) != null ? ("italic".equals(v.toString().trim()) ? Typeface.ITALIC : Typeface.NORMAL)
                : outer != null ? outer.mFontStyle : -1;
        fontFamily = (v = textStyles.get("fontFamily")) != null ? v.toString().trim() : outer != null ? outer.fontFamily : null;
        letterSpacing = (v = textStyles.get("letterSpacing")) != null ? UniUtil.INSTANCE.value2px(v, -1f, false)
                : outer != null ? outer.letterSpacing : -1f;
        v = textStyles.get("lineHeight");
        if (v == null) v = defaultLineHeight();
        lineHeight = v != null ? lineHeightPx(v) : outer != null ? outer.lineHeight : -1f;
        v = textStyles.get("textAlign");
        String align = v != null ? v.toString().trim() : defaultTextAlign();
        textAlign = "center".equals(align) ? Layout.Alignment.ALIGN_CENTER
                : "right".equals(align) || "end".equals(align) ? Layout.Alignment.ALIGN_OPPOSITE : Layout.Alignment.ALIGN_NORMAL;
        v = textStyles.get("textOverflow");
        textOverflow = v != null ? v.toString().trim() : null;
        v = textStyles.get("whiteSpace");
        whiteSpace = v != null ? v.toString().trim() : null;
        v = textStyles.get("lines");
        lines = v != null ? UniUtil.INSTANCE.getInt(v, -1) : -1;
        v = textStyles.get("textDecorationLine");
        String decoration = v != null ? v.toString() : null;
        mIsUnderlineTextDecorationSet = decoration != null ? decoration.contains("underline") : outer != null && outer.mIsUnderlineTextDecorationSet;
        mIsLineThroughTextDecorationSet = decoration != null ? decoration.contains("line-through") : outer != null && outer.mIsLineThroughTextDecorationSet;
        textShadowOffsetDx = textShadowOffsetDy = textShadowRadius = 0f;
        textShadowColor = 0;
        v = textStyles.get("textShadow");
        if (v != null) parseTextShadow(v.toString());
        for (UniElementImpl child : mChildren) {
            if (child instanceof UniTextElementImpl) ((UniTextElementImpl) child).resolveStyles(this);
        }
    }

    protected Object defaultFontSize() {
        return "16px";
    }

    protected Object defaultLineHeight() {
        return null;
    }

    protected String defaultTextAlign() {
        return "left";
    }

    private static int fontWeight(String value) {
        String v = value.trim();
        if ("bold".equals(v) || "bolder".equals(v)) return 700;
        if ("normal".equals(v) || "lighter".equals(v)) return 400;
        return UniUtil.INSTANCE.getInt(v, 400);
    }

    /** A unitless line height is a multiple of the font size. */
    private float lineHeightPx(Object value) {
        String text = value.toString().trim();
        if (value instanceof Number || text.matches("[0-9.]+")) {
            return UniUtil.INSTANCE.getPureFloat(value, 1f) * fontSize;
        }
        if (text.endsWith("em")) {
            return UniUtil.INSTANCE.getPureFloat(text.substring(0, text.length() - 2), 1f) * fontSize;
        }
        return UniUtil.INSTANCE.value2px(text, -1f, false);
    }

    /** "dx dy [radius] [color]", lengths before the color. */
    private void parseTextShadow(String value) {
        String[] parts = value.trim().split("\\s+(?![^(]*\\))");
        float[] lengths = new float[3];
        int count = 0;
        for (String part : parts) {
            if (count < 3 && UniUtil.INSTANCE.isLength(part)) {
                lengths[count++] = UniUtil.INSTANCE.value2px(part, 0f, false);
            } else {
                textShadowColor = ResourceUtils.INSTANCE.getColor(part, Color.BLACK);
            }
        }
        textShadowOffsetDx = lengths[0];
        textShadowOffsetDy = lengths[1];
        textShadowRadius = lengths[2];
        if (textShadowColor == 0 && count > 0) textShadowColor = Color.BLACK;
    }
}
