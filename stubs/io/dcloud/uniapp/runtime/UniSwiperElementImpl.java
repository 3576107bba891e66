// Stand-in for the framework's UniSwiperElementImpl (the framework is not served): a swiper, whose
// items each take its whole inner size, side by side.
package io.dcloud.uniapp.runtime;

import io.dcloud.uniapp.dom.flexbox.FlexCSSDirection;
import io.dcloud.uniapp.dom.node.PageNode;
import io.dcloud.uniapp.interfaces.INodeData;

public class UniSwiperElementImpl extends UniElementImpl {
    public UniSwiperElementImpl(INodeData data, PageNode pageNode) {
        super(data, pageNode);
        mFlexDirection = FlexCSSDirection.ROW;
    }

    @Override
    boolean isScrollContainer() {
        return true;
    }

    @Override
    boolean fillsChildren() {
        return true;
    }
}
