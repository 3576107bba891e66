/*
 * Helpers for building node data from a raw map and for measuring a component's content box from
 * its laid-out size.
 */
package app.dom

import io.dcloud.uniapp.dom.flexbox.FlexNodeStyle
import io.dcloud.uniapp.dom.node.NodeData
import io.dcloud.uniapp.interfaces.INodeData
import io.dcloud.uniapp.ui.component.IComponent
import io.dcloud.uniapp.util.UniUtil
import io.dcloud.uts.Map
import io.dcloud.uts.utsMapOf

object LayoutMeasure {

    
    /**
     * 创建 NodeData
     */
    fun createNodeData(id: String, tagName: String, data: Map<String, Any?>): INodeData {
        // A missing key, or a value for which getMap returns null, both yield an empty map, so
        // NodeData always receives non-null attrs and style.
        val _attrs = if (data.containsKey("attrs")) {
            UniUtil.getMap(data.get("attrs")) ?: utsMapOf()
        } else {
            utsMapOf()
        }
        
        val _style = if (data.containsKey("style")) {
            UniUtil.getMap(data.get("style")) ?: utsMapOf()
        } else {
            utsMapOf()
        }
        return NodeData(id, tagName, _attrs, _style)
    }

    /**
     * Content width is the layout width minus left and right padding and border; e.g. width 100
     * with padding 10 and border 2 on each side gives 100 - 24 = 76. Nothing clamps the result, so
     * it goes negative when padding and border exceed the width.
     */
    fun getContentWidth(component: IComponent): Float {
        return (component.getComponentData().getLayoutWidth() -
            (component.getComponentData().getPadding(FlexNodeStyle.Edge.EDGE_LEFT) +
                component.getComponentData().getPadding(FlexNodeStyle.Edge.EDGE_RIGHT) +
                component.getComponentData().getBorder(FlexNodeStyle.Edge.EDGE_LEFT) +
                component.getComponentData().getBorder(FlexNodeStyle.Edge.EDGE_RIGHT)))
    }

    /**
     * Same as the width along the vertical axis, subtracting top and bottom padding and border,
     * and likewise unclamped.
     */
    fun getContentHeight(component: IComponent): Float {
        return (component.getComponentData().getLayoutHeight() -
            (component.getComponentData().getPadding(FlexNodeStyle.Edge.EDGE_TOP) +
                component.getComponentData().getPadding(FlexNodeStyle.Edge.EDGE_BOTTOM) +
                component.getComponentData().getBorder(FlexNodeStyle.Edge.EDGE_TOP) +
                component.getComponentData().getBorder(FlexNodeStyle.Edge.EDGE_BOTTOM)))
    }
}
