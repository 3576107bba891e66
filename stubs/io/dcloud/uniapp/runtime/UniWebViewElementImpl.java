// Stand-in for the framework's UniWebViewElementImpl (the framework is not served): a web-view element, laid out as a
// flex container; its component does the rest.
package io.dcloud.uniapp.runtime;

import io.dcloud.uniapp.dom.node.PageNode;
import io.dcloud.uniapp.interfaces.INodeData;

public class UniWebViewElementImpl extends UniElementImpl {
    public UniWebViewElementImpl(INodeData data, PageNode pageNode) {
        super(data, pageNode);
    }
}
