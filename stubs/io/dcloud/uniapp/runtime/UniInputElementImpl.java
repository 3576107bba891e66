// Stand-in for the framework's UniInputElementImpl (the framework is not served): a one-line input,
// as wide as its room (150 CSS px without) and one 24px line high unless its style sizes it.
package io.dcloud.uniapp.runtime;

import io.dcloud.uniapp.dom.flexbox.FlexMeasureMode;
import io.dcloud.uniapp.dom.node.PageNode;
import io.dcloud.uniapp.dom.node.UniFormControlElement;
import io.dcloud.uniapp.interfaces.INodeData;
import io.dcloud.uniapp.util.UniUtil;

public class UniInputElementImpl extends UniFormControlElement<String> {
    public UniInputElementImpl(INodeData data, PageNode pageNode) {
        super(data, pageNode);
        setMeasureFunction((node, width, widthMode, height, heightMode) -> {
            float w = widthMode == FlexMeasureMode.UNDEFINED ? UniUtil.INSTANCE.value2px(150, 0f, false) : width;
            float h = UniUtil.INSTANCE.value2px(24, 0f, false);
            if (heightMode == FlexMeasureMode.AT_MOST) h = Math.min(h, height);
            return FlexLayout.INSTANCE.pack(w, h);
        });
    }
}
