// Stand-in for the framework's UniNestedScrollHeaderElementImpl (the framework is not served): a nested-scroll-header element, laid out as a
// flex container; its component does the rest.
package io.dcloud.uniapp.runtime;

import io.dcloud.uniapp.dom.node.PageNode;
import io.dcloud.uniapp.interfaces.INodeData;

public class UniNestedScrollHeaderElementImpl extends UniElementImpl {
    public UniNestedScrollHeaderElementImpl(INodeData data, PageNode pageNode) {
        super(data, pageNode);
    }
}
