package app.component

import io.dcloud.uniapp.runtime.IUniNativeElement
import io.dcloud.uniapp.runtime.UniScrollViewElementImpl
import io.dcloud.uniapp.ui.component.BasicComponentData

open class ScrollViewComponentData(id: String, node: IUniNativeElement) : BasicComponentData(id, node) {

    /**
     * Every getter here gives a neutral result (0, null or false) when the node is missing, is not
     * a scroll-view element, or is destroyed.
     */
    fun getNestedHeadersHeight(): Int {
        val elem = node
        if (elem == null || elem !is UniScrollViewElementImpl) return 0
        val element = elem
        return if (element.isDestroy()) 0 else element.getNestedHeadersHeight()
    }

    /**
     * Only "horizontal" yields 0; any other value, null included, yields 1.
     */
    fun scrollAxisFlag(axis: String?): Int {
        return if (axis != "horizontal") 1 else 0
    }

    fun getScrollDirection(): String? {
        val elem = node
        if (elem == null || elem !is UniScrollViewElementImpl) return null
        val element = elem
        return if (element.isDestroy()) null else element.getScrollDirection()
    }

    fun getScrollType(): String? {
        val elem = node
        if (elem == null || elem !is UniScrollViewElementImpl) return null
        val element = elem
        return if (element.isDestroy()) null else element.getScrollType()
    }

    fun isStickyEnabled(): Boolean {
        val elem = node
        if (elem == null || elem !is UniScrollViewElementImpl) return false
        val element = elem
        return if (element.isDestroy()) false else element.getShouldSticky()
    }

    fun hasNestedScrollBody(): Boolean {
        val elem = node
        if (elem == null || elem !is UniScrollViewElementImpl) return false
        val element = elem
        return if (element.isDestroy()) false else element.getHasNestedScrollBody()
    }
}
