// Stand-in for the framework's UniNativeViewElementImpl (the framework is not served): a native-view
// element; its component fires "init" with it when the view can be bound.
package io.dcloud.uniapp.runtime;

import io.dcloud.uniapp.dom.node.PageNode;
import io.dcloud.uniapp.interfaces.INodeData;

public class UniNativeViewElementImpl extends UniElementImpl implements UniNativeViewElement {
    public UniNativeViewElementImpl(INodeData data, PageNode pageNode) {
        super(data, pageNode);
    }
}
