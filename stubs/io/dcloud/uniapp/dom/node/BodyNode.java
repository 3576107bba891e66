// Stand-in for the framework's BodyNode (the framework is not served): the root element of a page's
// document, laid out at the page's size; its component holds the page's views.
package io.dcloud.uniapp.dom.node;

import io.dcloud.uniapp.interfaces.INodeData;
import io.dcloud.uniapp.runtime.UniElementImpl;

public class BodyNode extends UniElementImpl {
    public BodyNode(INodeData data, PageNode pageNode) {
        super(data, pageNode);
    }
}
