// Stand-in for the framework's UniListViewElementImpl (the framework is not served): a list, laid
// out as a scroll container of its items.
package io.dcloud.uniapp.runtime;

import io.dcloud.uniapp.dom.node.PageNode;
import io.dcloud.uniapp.interfaces.INodeData;

public class UniListViewElementImpl extends UniScrollViewElementImpl {
    public UniListViewElementImpl(INodeData data, PageNode pageNode) {
        super(data, pageNode);
    }
}
