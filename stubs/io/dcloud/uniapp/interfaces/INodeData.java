// Stand-in for the framework's INodeData (the framework is not served): what a new element node is
// made from: its id, its tag and its first attributes and styles.
package io.dcloud.uniapp.interfaces;

import io.dcloud.uts.Map;

public interface INodeData {
    String getId();

    void setId(String id);

    String getName();

    Map<String, Object> getAttrs();

    Map<String, Object> getStyles();
}
