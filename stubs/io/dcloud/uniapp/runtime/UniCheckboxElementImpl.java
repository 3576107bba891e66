// Stand-in for the framework's checkbox element (the framework is not served): a 20px box, checked
// as its "checked" attribute says until a tap on it (CheckboxComponent) turns it over.
package io.dcloud.uniapp.runtime;

import io.dcloud.uniapp.dom.node.PageNode;
import io.dcloud.uniapp.framework.UniCheckboxElement;
import io.dcloud.uniapp.interfaces.INodeData;
import io.dcloud.uniapp.util.UniUtil;
import io.dcloud.uniapp.vue.shared.SharedKt;

public class UniCheckboxElementImpl extends UniElementImpl implements UniCheckboxElement {
    public UniCheckboxElementImpl(INodeData data, PageNode pageNode) {
        super(data, pageNode);
        setMeasureFunction((node, width, widthMode, height, heightMode) -> {
            float size = UniUtil.INSTANCE.value2px(20, 0f, false);
            return FlexLayout.INSTANCE.pack(size, size);
        });
    }

    @Override
    public boolean getChecked() {
        return SharedKt.isTrue(getAnyAttribute("checked"));
    }
}
