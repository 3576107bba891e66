// Stand-in for the framework's CommentNode (the framework is not served): a comment, which Vue uses
// as an anchor; it has no component and no box.
package io.dcloud.uniapp.dom.node;

import io.dcloud.uniapp.dom.flexbox.FlexNodeStyle;
import io.dcloud.uniapp.interfaces.INodeData;
import io.dcloud.uniapp.runtime.UniElementImpl;

public class CommentNode extends UniElementImpl {
    public CommentNode(INodeData data, PageNode pageNode) {
        super(data, pageNode);
        setDisplay(FlexNodeStyle.Display.DISPLAY_NONE);
    }

    @Override
    public boolean isVirtualNode() {
        return true;
    }
}
