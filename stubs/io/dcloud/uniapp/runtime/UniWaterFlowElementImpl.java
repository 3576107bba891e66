// Stand-in for the framework's UniWaterFlowElementImpl (the framework is not served): a waterflow,
// a scroll container that lays its items out in cross-axis-count columns (2 by default) with the
// gaps its attributes give.
package io.dcloud.uniapp.runtime;

import io.dcloud.uniapp.dom.node.PageNode;
import io.dcloud.uniapp.interfaces.INodeData;
import io.dcloud.uniapp.util.UniUtil;
import io.dcloud.uts.Map;

public class UniWaterFlowElementImpl extends UniScrollViewElementImpl {
    private int mCrossAxisCount = 2;
    private float mCrossAxisGapPx;
    private float mMainAxisGapPx;

    public UniWaterFlowElementImpl(INodeData data, PageNode pageNode) {
        super(data, pageNode);
        setGridLayout(null, mCrossAxisCount, mMainAxisGapPx, mCrossAxisGapPx);
    }

    @Override
    public boolean setAttrProp(String key, Object value, Map<String, Object> patchStyles) {
        switch (key) {
            case "crossAxisCount":
                mCrossAxisCount = Math.max(1, UniUtil.INSTANCE.getInt(value, 2));
                break;
            case "crossAxisGap":
                mCrossAxisGapPx = UniUtil.INSTANCE.value2px(value, 0f, false);
                break;
            case "mainAxisGap":
                mMainAxisGapPx = UniUtil.INSTANCE.value2px(value, 0f, false);
                break;
            default:
                return super.setAttrProp(key, value, patchStyles);
        }
        setGridLayout(null, mCrossAxisCount, mMainAxisGapPx, mCrossAxisGapPx);
        return true;
    }

    public int getCrossAxisCount() {
        return mCrossAxisCount;
    }

    public float getCrossAxisGapPx() {
        return mCrossAxisGapPx;
    }

    public float getMainAxisGapPx() {
        return mMainAxisGapPx;
    }

    /** The laid-out padding: left, top, right, bottom. */
    public float[] getPadding() {
        return layoutPadding.clone();
    }

    /** How far the content reaches below the waterflow's own height, in px. */
    public int getWaterFlowVerticalScrollRange() {
        float bottom = 0f;
        for (UniElementImpl child : mChildren) {
            if (!Float.isNaN(child.mLayoutY)) bottom = Math.max(bottom, child.mLayoutY + child.mLayoutHeight);
        }
        return Math.max(0, Math.round(bottom + layoutPadding[3] + layoutBorder[3] - mLayoutHeight));
    }
}
