// Stand-in for AndroidX ConstraintLayout (the AAR's dependencies are not served here): a view group
// that places each child by its top/bottom/start/end constraints to the parent or to a sibling's edge.
// A MATCH_PARENT side fills the parent, a MATCH_CONSTRAINT (0) side spans its two anchors, and any
// other size sits between its anchors, against the one it has, or at the top start without any.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ConstraintLayout extends ViewGroup {
    private final Map<View, int[]> frames = new HashMap<>();

    public ConstraintLayout(Context context) {
        super(context);
    }

    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int paddingX = getPaddingLeft() + getPaddingRight();
        int paddingY = getPaddingTop() + getPaddingBottom();
        int contentWidth = Math.max(0, MeasureSpec.getSize(widthMeasureSpec) - paddingX);
        int contentHeight = Math.max(0, MeasureSpec.getSize(heightMeasureSpec) - paddingY);
        int widestChild = 0;
        int tallestChild = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            child.measure(childSpec(lp.width, contentWidth, widthMode), childSpec(lp.height, contentHeight, heightMode));
            widestChild = Math.max(widestChild, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            tallestChild = Math.max(tallestChild, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        int width = widthMode == MeasureSpec.UNSPECIFIED ? widestChild + paddingX : contentWidth + paddingX;
        int height = heightMode == MeasureSpec.UNSPECIFIED ? tallestChild + paddingY : contentHeight + paddingY;

        frames.clear();
        Map<View, int[]> horizontal = new HashMap<>();
        Map<View, int[]> vertical = new HashMap<>();
        int right = getPaddingLeft();
        int bottom = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int[] x = resolve(child, true, width, horizontal, new HashSet<>());
            int[] y = resolve(child, false, height, vertical, new HashSet<>());
            frames.put(child, new int[]{x[0], y[0], x[1], y[1]});
            child.measure(MeasureSpec.makeMeasureSpec(x[1] - x[0], MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(y[1] - y[0], MeasureSpec.EXACTLY));
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            right = Math.max(right, x[1] + lp.rightMargin);
            bottom = Math.max(bottom, y[1] + lp.bottomMargin);
        }
        if (widthMode != MeasureSpec.EXACTLY) width = Math.min(width, right + getPaddingRight());
        if (heightMode != MeasureSpec.EXACTLY) height = Math.min(height, bottom + getPaddingBottom());
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int[] frame = frames.get(child);
            if (child.getVisibility() == GONE || frame == null) continue;
            child.layout(frame[0], frame[1], frame[2], frame[3]);
        }
    }

    private static int childSpec(int size, int available, int parentMode) {
        if (size > 0) return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        if (size == LayoutParams.MATCH_PARENT && parentMode != MeasureSpec.UNSPECIFIED) {
            return MeasureSpec.makeMeasureSpec(available, MeasureSpec.EXACTLY);
        }
        int mode = parentMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST;
        return MeasureSpec.makeMeasureSpec(available, mode);
    }

    /**
     * The child's start and end along one axis, in this layout's coordinates. A sibling anchor is
     * resolved first; an anchor that points at a missing or gone view, or back into the chain being
     * resolved, counts as absent.
     */
    private int[] resolve(View child, boolean horizontal, int parentSize, Map<View, int[]> resolved, Set<View> visiting) {
        int[] known = resolved.get(child);
        if (known != null) return known;
        visiting.add(child);
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        int size = horizontal ? lp.width : lp.height;
        // Start and end are always read as left and right here, with no right-to-left mirroring,
        // unlike ConstraintLayout, which swaps them in right-to-left layouts.
        int leading = horizontal ? lp.leftMargin : lp.topMargin;
        int trailing = horizontal ? lp.rightMargin : lp.bottomMargin;
        int parentStart = horizontal ? getPaddingLeft() : getPaddingTop();
        int parentEnd = parentSize - (horizontal ? getPaddingRight() : getPaddingBottom());
        Integer start = anchor(horizontal ? lp.startToStart : lp.topToTop, true, horizontal, parentSize, resolved, visiting);
        if (start == null) start = anchor(horizontal ? lp.startToEnd : lp.topToBottom, false, horizontal, parentSize, resolved, visiting);
        Integer end = anchor(horizontal ? lp.endToEnd : lp.bottomToBottom, false, horizontal, parentSize, resolved, visiting);
        if (end == null) end = anchor(horizontal ? lp.endToStart : lp.bottomToTop, true, horizontal, parentSize, resolved, visiting);
        if (start != null) start += leading;
        if (end != null) end -= trailing;

        int[] span;
        if (size == LayoutParams.MATCH_PARENT) {
            span = new int[]{parentStart + leading, parentEnd - trailing};
        } else if (size == LayoutParams.MATCH_CONSTRAINT && start != null && end != null) {
            span = new int[]{start, Math.max(start, end)};
        } else {
            // A zero (match-constraint) size spans its two anchors; without both it spans nothing.
            int measured = size == LayoutParams.MATCH_CONSTRAINT ? 0 : horizontal ? child.getMeasuredWidth() : child.getMeasuredHeight();
            int from;
            if (start != null && end != null) {
                from = start + (end - start - measured) / 2;
            } else if (start != null) {
                from = start;
            } else if (end != null) {
                from = end - measured;
            } else {
                from = parentStart + leading;
            }
            span = new int[]{from, from + measured};
        }
        visiting.remove(child);
        resolved.put(child, span);
        return span;
    }

    private Integer anchor(int id, boolean startEdge, boolean horizontal, int parentSize,
                           Map<View, int[]> resolved, Set<View> visiting) {
        if (id == LayoutParams.UNSET) return null;
        if (id == LayoutParams.PARENT_ID) {
            if (startEdge) return horizontal ? getPaddingLeft() : getPaddingTop();
            return parentSize - (horizontal ? getPaddingRight() : getPaddingBottom());
        }
        for (int i = 0; i < getChildCount(); i++) {
            View sibling = getChildAt(i);
            if (sibling.getId() != id) continue;
            if (sibling.getVisibility() == GONE || visiting.contains(sibling)) return null;
            int[] span = resolve(sibling, horizontal, parentSize, resolved, visiting);
            return startEdge ? span[0] : span[1];
        }
        return null;
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public static final int MATCH_CONSTRAINT = 0;
        public static final int PARENT_ID = 0;
        public static final int UNSET = -1;

        /**
         * This stub has only these eight anchors, unlike ConstraintLayout, which also has
         * left/right, baseline and circle constraints, biases, ratios and chains.
         */
        public int topToTop = UNSET;
        public int topToBottom = UNSET;
        public int bottomToTop = UNSET;
        public int bottomToBottom = UNSET;
        public int startToStart = UNSET;
        public int startToEnd = UNSET;
        public int endToStart = UNSET;
        public int endToEnd = UNSET;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        /**
         * Only the size and margin attributes are read from XML here, so layout_constraint
         * attributes in a layout file leave every anchor UNSET, unlike ConstraintLayout, which
         * parses them into these fields.
         */
        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof MarginLayoutParams) {
                MarginLayoutParams margins = (MarginLayoutParams) source;
                setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
            }
            if (source instanceof LayoutParams) {
                LayoutParams other = (LayoutParams) source;
                topToTop = other.topToTop;
                topToBottom = other.topToBottom;
                bottomToTop = other.bottomToTop;
                bottomToBottom = other.bottomToBottom;
                startToStart = other.startToStart;
                startToEnd = other.startToEnd;
                endToStart = other.endToStart;
                endToEnd = other.endToEnd;
            }
        }
    }
}
