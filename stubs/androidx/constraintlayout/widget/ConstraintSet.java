// Stand-in for AndroidX ConstraintLayout's ConstraintSet: the constraints of a layout's children by
// view id, cloned from a layout, changed with connect() and written back with applyTo().
package androidx.constraintlayout.widget;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps only the eight side anchors of each child by view id; clone skips children without an id,
 * where the library's ConstraintSet throws, and connect takes only TOP, BOTTOM, START and END,
 * with no LEFT, RIGHT or BASELINE.
 */
public class ConstraintSet {
    public static final int PARENT_ID = ConstraintLayout.LayoutParams.PARENT_ID;
    public static final int UNSET = ConstraintLayout.LayoutParams.UNSET;
    public static final int TOP = 3;
    public static final int BOTTOM = 4;
    public static final int START = 6;
    public static final int END = 7;

    private final Map<Integer, ConstraintLayout.LayoutParams> constraints = new HashMap<>();

    public void clone(ConstraintLayout layout) {
        constraints.clear();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child.getId() == View.NO_ID) continue;
            constraints.put(child.getId(), new ConstraintLayout.LayoutParams(child.getLayoutParams()));
        }
    }

    public void connect(int startID, int startSide, int endID, int endSide) {
        ConstraintLayout.LayoutParams c = constraints.get(startID);
        if (c == null) {
            c = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            constraints.put(startID, c);
        }
        if (startSide == TOP && (endSide == TOP || endSide == BOTTOM)) {
            c.topToTop = endSide == TOP ? endID : UNSET;
            c.topToBottom = endSide == BOTTOM ? endID : UNSET;
        } else if (startSide == BOTTOM && (endSide == TOP || endSide == BOTTOM)) {
            c.bottomToTop = endSide == TOP ? endID : UNSET;
            c.bottomToBottom = endSide == BOTTOM ? endID : UNSET;
        } else if (startSide == START && (endSide == START || endSide == END)) {
            c.startToStart = endSide == START ? endID : UNSET;
            c.startToEnd = endSide == END ? endID : UNSET;
        } else if (startSide == END && (endSide == START || endSide == END)) {
            c.endToStart = endSide == START ? endID : UNSET;
            c.endToEnd = endSide == END ? endID : UNSET;
        } else {
            throw new IllegalArgumentException("Cannot connect side " + startSide + " to side " + endSide);
        }
    }

    /**
     * Writes the constraints into the children that have their ids; the children keep their own
     * sizes and margins.
     */
    public void applyTo(ConstraintLayout layout) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            ConstraintLayout.LayoutParams c = constraints.get(child.getId());
            if (child.getId() == View.NO_ID || c == null) continue;
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) child.getLayoutParams();
            lp.topToTop = c.topToTop;
            lp.topToBottom = c.topToBottom;
            lp.bottomToTop = c.bottomToTop;
            lp.bottomToBottom = c.bottomToBottom;
            lp.startToStart = c.startToStart;
            lp.startToEnd = c.startToEnd;
            lp.endToStart = c.endToStart;
            lp.endToEnd = c.endToEnd;
            child.setLayoutParams(lp);
        }
        layout.requestLayout();
    }
}
