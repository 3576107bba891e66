/*
 * Component data for scroll-view and list-view that reads scroll settings from the backing
 * UniScrollViewElementImpl. Each getter returns a neutral value (0, null or false) when the node
 * is missing, is of another type, or is destroyed.
 */
package app.component

import io.dcloud.uniapp.runtime.IUniNativeElement
import io.dcloud.uniapp.runtime.UniScrollViewElementImpl
import io.dcloud.uniapp.ui.component.BasicComponentData

open class ScrollViewComponentData(id: String, node: IUniNativeElement) : BasicComponentData(id, node) {

    fun getNestedHeadersHeight(): Int {
        // Copying node into a local value lets the type check smart-cast it for the calls below.
        val elem = node
        if (elem == null || elem !is UniScrollViewElementImpl) return 0
        return if (elem.isDestroy()) 0 else elem.getNestedHeadersHeight()
    }

    fun scrollAxisFlag(axis: String?): Int {
        // Any value other than "horizontal", including null, gives 1. For example, "vertical"
        // gives 1 and "horizontal" gives 0.
        return if (axis != "horizontal") 1 else 0
    }

    fun getScrollDirection(): String? {
        val elem = node
        if (elem == null || elem !is UniScrollViewElementImpl) return null
        return if (elem.isDestroy()) null else elem.getScrollDirection()
    }

    fun getScrollType(): String? {
        val elem = node
        if (elem == null || elem !is UniScrollViewElementImpl) return null
        return if (elem.isDestroy()) null else elem.getScrollType()
    }

    fun isStickyEnabled(): Boolean {
        val elem = node
        if (elem == null || elem !is UniScrollViewElementImpl) return false
        return if (elem.isDestroy()) false else elem.getShouldSticky()
    }

    fun hasNestedScrollBody(): Boolean {
        val elem = node
        if (elem == null || elem !is UniScrollViewElementImpl) return false
        return if (elem.isDestroy()) false else elem.getHasNestedScrollBody()
    }
}
