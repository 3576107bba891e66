// Stand-in for the framework's UniNestedScrollBodyElementImpl (the framework is not served): a nested-scroll-body element, laid out as a
// flex container; its component does the rest.
package io.dcloud.uniapp.runtime;

import io.dcloud.uniapp.dom.node.PageNode;
import io.dcloud.uniapp.interfaces.INodeData;

public class UniNestedScrollBodyElementImpl extends UniElementImpl {
    public UniNestedScrollBodyElementImpl(INodeData data, PageNode pageNode) {
        super(data, pageNode);
    }
}
