// Stand-in for the framework's UniSwiperItemElementImpl (the framework is not served): a swiper-item element, laid out as a
// flex container; its component does the rest.
package io.dcloud.uniapp.runtime;

import io.dcloud.uniapp.dom.node.PageNode;
import io.dcloud.uniapp.interfaces.INodeData;

public class UniSwiperItemElementImpl extends UniElementImpl {
    public UniSwiperItemElementImpl(INodeData data, PageNode pageNode) {
        super(data, pageNode);
    }
}
