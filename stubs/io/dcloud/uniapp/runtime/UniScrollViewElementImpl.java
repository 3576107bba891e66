// Stand-in for the framework's UniScrollViewElementImpl (the framework is not served): a scroll
// container, whose children are laid out along its direction without limit.
package io.dcloud.uniapp.runtime;

import io.dcloud.uniapp.dom.node.PageNode;
import io.dcloud.uniapp.interfaces.INodeData;

public class UniScrollViewElementImpl extends UniElementImpl {
    public UniScrollViewElementImpl(INodeData data, PageNode pageNode) {
        super(data, pageNode);
    }

    @Override
    boolean isScrollContainer() {
        return true;
    }

    /** "vertical" unless the direction attribute, or scroll-x, says otherwise. */
    public String getScrollDirection() {
        String direction = getAttribute("direction");
        if (direction != null) return direction;
        return "true".equals(getAttribute("scrollX")) ? "horizontal" : "vertical";
    }

    public String getScrollType() {
        return getAttribute("type");
    }

    /** No nested-scroll headers are laid out in this engine. */
    public int getNestedHeadersHeight() {
        return 0;
    }

    public boolean getShouldSticky() {
        for (UniElementImpl child : mChildren) {
            if (child instanceof UniStickyHeaderElementImpl || child instanceof UniStickySectionElementImpl) return true;
        }
        return false;
    }

    public boolean getHasNestedScrollBody() {
        for (UniElementImpl child : mChildren) {
            if (child instanceof UniNestedScrollBodyElementImpl) return true;
        }
        return false;
    }
}
