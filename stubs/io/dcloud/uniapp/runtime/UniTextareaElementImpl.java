// Stand-in for the framework's UniTextareaElementImpl (the framework is not served): a text area,
// 300 by 150 CSS px unless its style or its room sizes it.
package io.dcloud.uniapp.runtime;

import io.dcloud.uniapp.dom.flexbox.FlexMeasureMode;
import io.dcloud.uniapp.dom.node.PageNode;
import io.dcloud.uniapp.dom.node.UniFormControlElement;
import io.dcloud.uniapp.interfaces.INodeData;
import io.dcloud.uniapp.util.UniUtil;

public class UniTextareaElementImpl extends UniFormControlElement<String> {
    public UniTextareaElementImpl(INodeData data, PageNode pageNode) {
        super(data, pageNode);
        setMeasureFunction((node, width, widthMode, height, heightMode) -> {
            float w = UniUtil.INSTANCE.value2px(300, 0f, false);
            float h = UniUtil.INSTANCE.value2px(150, 0f, false);
            if (widthMode == FlexMeasureMode.AT_MOST) w = Math.min(w, width);
            if (heightMode == FlexMeasureMode.AT_MOST) h = Math.min(h, height);
            return FlexLayout.INSTANCE.pack(w, h);
        });
    }
}
