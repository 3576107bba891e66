// Stand-in for the framework's UniButtonElementImpl (the framework is not served): a button, a text
// whose value is its label: 18px, centred on one 46px line, with 14px on either side.
package io.dcloud.uniapp.runtime;

import io.dcloud.uniapp.dom.node.PageNode;
import io.dcloud.uniapp.interfaces.INodeData;

public class UniButtonElementImpl extends UniTextElementImpl implements UniButtonElement {
    public UniButtonElementImpl(INodeData data, PageNode pageNode) {
        super(data, pageNode);
        FlexStyles.INSTANCE.apply(this, "paddingLeft", "14px");
        FlexStyles.INSTANCE.apply(this, "paddingRight", "14px");
    }

    @Override
    protected Object defaultFontSize() {
        return "18px";
    }

    @Override
    protected Object defaultLineHeight() {
        return "46px";
    }

    @Override
    protected String defaultTextAlign() {
        return "center";
    }
}
