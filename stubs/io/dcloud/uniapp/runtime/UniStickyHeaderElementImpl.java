// Stand-in for the framework's UniStickyHeaderElementImpl (the framework is not served): a sticky-header element, laid out as a
// flex container; its component does the rest.
package io.dcloud.uniapp.runtime;

import io.dcloud.uniapp.dom.node.PageNode;
import io.dcloud.uniapp.interfaces.INodeData;

public class UniStickyHeaderElementImpl extends UniElementImpl {
    public UniStickyHeaderElementImpl(INodeData data, PageNode pageNode) {
        super(data, pageNode);
    }
}
