// Stand-in for the framework's UniFlowItemElementImpl (the framework is not served): a flow-item element, laid out as a
// flex container; its component does the rest.
package io.dcloud.uniapp.runtime;

import io.dcloud.uniapp.dom.node.PageNode;
import io.dcloud.uniapp.interfaces.INodeData;

public class UniFlowItemElementImpl extends UniElementImpl {
    public UniFlowItemElementImpl(INodeData data, PageNode pageNode) {
        super(data, pageNode);
    }
}
