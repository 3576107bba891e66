// Stand-in for the framework's UniStickySectionElementImpl (the framework is not served): a sticky-section element, laid out as a
// flex container; its component does the rest.
package io.dcloud.uniapp.runtime;

import io.dcloud.uniapp.dom.node.PageNode;
import io.dcloud.uniapp.interfaces.INodeData;

public class UniStickySectionElementImpl extends UniElementImpl {
    public UniStickySectionElementImpl(INodeData data, PageNode pageNode) {
        super(data, pageNode);
    }
}
