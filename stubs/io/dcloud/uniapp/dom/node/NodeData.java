// Stand-in for the framework's NodeData (the framework is not served): the id, tag, attributes and
// styles that a new element node is made from.
package io.dcloud.uniapp.dom.node;

import io.dcloud.uniapp.interfaces.INodeData;
import io.dcloud.uts.Map;

public class NodeData implements INodeData {
    private String mId;
    private final String mName;
    private final Map<String, Object> mAttrs;
    private final Map<String, Object> mStyles;

    public NodeData(String id, String name, Map<String, Object> attrs, Map<String, Object> styles) {
        this.mId = id;
        this.mName = name;
        this.mAttrs = attrs;
        this.mStyles = styles;
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public void setId(String id) {
        this.mId = id;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public Map<String, Object> getAttrs() {
        return mAttrs;
    }

    @Override
    public Map<String, Object> getStyles() {
        return mStyles;
    }
}
