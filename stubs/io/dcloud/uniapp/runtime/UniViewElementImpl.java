// Stand-in for the framework's UniViewElementImpl (the framework is not served): a view element, a
// plain flex container.
package io.dcloud.uniapp.runtime;

import io.dcloud.uniapp.dom.node.PageNode;
import io.dcloud.uniapp.interfaces.INodeData;

public class UniViewElementImpl extends UniElementImpl {
    public UniViewElementImpl(INodeData data, PageNode pageNode) {
        super(data, pageNode);
    }
}
