// Stand-in for the framework's UniListItemElementImpl (the framework is not served): an item of a
// list, which remembers when its component could not be added to the list's.
package io.dcloud.uniapp.runtime;

import io.dcloud.uniapp.dom.node.PageNode;
import io.dcloud.uniapp.interfaces.INodeData;

public class UniListItemElementImpl extends UniElementImpl {
    private boolean mAppendComponentError;

    public UniListItemElementImpl(INodeData data, PageNode pageNode) {
        super(data, pageNode);
    }

    public boolean getAppendComponentError() {
        return mAppendComponentError;
    }

    public void setAppendComponentError(boolean error) {
        this.mAppendComponentError = error;
    }
}
