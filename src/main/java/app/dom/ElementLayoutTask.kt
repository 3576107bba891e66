/*
 * Inserts a child element into the render layer, skipping past layout-only parents and virtual
 * anchors so the child lands under a parent and beside a sibling that do render.
 */
package app.dom

import io.dcloud.uniapp.interfaces.IDomTask
import io.dcloud.uniapp.runtime.UniElementImpl

class ElementLayoutTask(private val parent: UniElementImpl, private val domManager: DomManager, private val anchor: UniElementImpl?, private val child: UniElementImpl, private val index: Int) : IDomTask {
    override fun exec() {
        // 渲染层脱离原父节点插入
        var realParent = if (parent.isLayoutOnly()) {
            domManager.getRealParent(parent)
        } else {
            null
        }
        // 渲染层邻边需要跳过 LayoutOnly 节点寻找
        var realSibling = if (anchor?.isVirtualNode() == true) {
            domManager.nextRenderSibling(parent, anchor)
        } else {
            null
        }
        // 创建 view
        domManager.dispatcher.createHostView((realParent ?: parent).getComponent())
        // 执行插入
        if (!child.isLayoutOnly()) {
            domManager.dispatcher.insertChild(child, realParent ?: parent, index, realSibling ?: anchor)
        }
    }
}
