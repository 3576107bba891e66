// Stand-in for the framework's UniTabsElementImpl (the framework is not served): a tabs element. The
// tabs of this engine show no pages as their items, so a page that goes has nothing to take back.
package io.dcloud.uniapp.runtime;

import io.dcloud.uniapp.appframe.IUniNativePage;
import io.dcloud.uniapp.dom.node.PageNode;
import io.dcloud.uniapp.interfaces.INodeData;

public class UniTabsElementImpl extends UniElementImpl implements UniTabsElement {
    public UniTabsElementImpl(INodeData data, PageNode pageNode) {
        super(data, pageNode);
    }

    public void removeItemPage(IUniNativePage page) {
    }
}
