// Stand-in for the framework's UniImageElementImpl (the framework is not served): an image element,
// 320 by 240 CSS px unless its style sizes it; its component loads the picture.
package io.dcloud.uniapp.runtime;

import io.dcloud.uniapp.dom.flexbox.FlexMeasureMode;
import io.dcloud.uniapp.dom.node.PageNode;
import io.dcloud.uniapp.interfaces.INodeData;
import io.dcloud.uniapp.util.UniUtil;

public class UniImageElementImpl extends UniElementImpl {
    public UniImageElementImpl(INodeData data, PageNode pageNode) {
        super(data, pageNode);
        measureFunction = (node, width, widthMode, height, heightMode) -> {
            float w = UniUtil.INSTANCE.value2px(320, 0f, false);
            float h = UniUtil.INSTANCE.value2px(240, 0f, false);
            if (widthMode == FlexMeasureMode.AT_MOST) w = Math.min(w, width);
            if (heightMode == FlexMeasureMode.AT_MOST) h = Math.min(h, height);
            return FlexLayout.INSTANCE.pack(w, h);
        };
    }
}
