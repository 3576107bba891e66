/*
 * Copies an element's computed flex layout to its component and dispatches it to the render layer.
 * When the parent is layout-only, the position is shifted by the offset the manager accumulates
 * for that parent. Size changes are tracked against the last stored size so resize observers fire
 * only when width or height differ.
 */
package app.dom

import io.dcloud.uniapp.dom.flexbox.FlexNodeStyle
import io.dcloud.uniapp.interfaces.IDomTask
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uniapp.runtime.UniListItemElementImpl

class LayoutSyncTask(private val element: UniElementImpl, private val domManager: DomManager) : IDomTask {
    override fun exec() {
        if (element.isDestroy()) return
        val parent = element.getParent()
        var x = element.getLayoutX()
        var y = element.getLayoutY()
        if (parent != null && parent.isLayoutOnly()) {
            // 父节点如果是 LayoutOnly 节点，需要累加坐标偏移
            val offset = DomManager.Offset()
            // accumulateOffset fills the offset; e.g. layout (5, 5) with an accumulated offset of
            // (10, 20) gives (15, 25).
            domManager.accumulateOffset(parent, offset)
            x += offset.x
            y += offset.y
        }
        var sizeIsChanged = false
        // 检查大小是否发生变化
        if (element.getLayoutWidth() != element.getLastLayoutWidth() || element.getLayoutHeight() != element.getLastLayoutHeight()) {
            // The stored size updates even when the dispatch below is skipped, so the next run
            // compares against this size.
            element.setLastLayoutWidth(element.getLayoutWidth())
            element.setLastLayoutHeight(element.getLayoutHeight())
            sizeIsChanged = true
        }
        // 更新元素布局
        val componentData = element.getComponent()?.getComponentData()
        // With display none, the component keeps its previous size.
        if (componentData != null && element.getLayoutDisplay() != FlexNodeStyle.Display.DISPLAY_NONE) {
            componentData.setLayoutSize(x, y, element.getLayoutWidth(), element.getLayoutHeight())
        }
        // Lazy elements are not dispatched, except a list item whose component append failed;
        // resize observers fire only along with a dispatch.
        if (!element.getLazy() || (element is UniListItemElementImpl && element.getAppendComponentError())) {
            domManager.dispatcher.updateLayout(element, x, y, element.getLayoutWidth(), element.getLayoutHeight())
            if (sizeIsChanged) {
                element.executeResizeObserver()
            }
        }
    }
}
