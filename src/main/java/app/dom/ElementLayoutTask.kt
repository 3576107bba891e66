package app.dom

import io.dcloud.uniapp.interfaces.IDomTask
import io.dcloud.uniapp.runtime.UniElementImpl

class ElementLayoutTask(private val element: UniElementImpl, private val domManager: DomManager, private val parent: UniElementImpl?, private val child: UniElementImpl, private val index: Int) : IDomTask {
    override fun exec() {
        // 渲染层脱离原父节点插入
        var realParent = if (element.isLayoutOnly()) {
            domManager.getRealParent(element)
        } else {
            null
        }
        // 渲染层邻边需要跳过 LayoutOnly 节点寻找
        var realSibling = if (parent?.isVirtualNode() == true) {
            domManager.nextRenderSibling(element, parent)
        } else {
            null
        }
        // 创建 view
        domManager.dispatcher.createHostView((realParent ?: element).getComponent())
        // 执行插入
        if (!child.isLayoutOnly()) {
            // Layout-only children get no view and are not inserted.
            domManager.dispatcher.insertChild(child, realParent ?: element, index, realSibling ?: parent)
        }
    }
}
