// Stand-in for the framework's container component base (the framework is not served): a component
// whose view (its real view) holds its children's views, in child order, each at the box that
// layout gave it.
package io.dcloud.uniapp.ui.component

import android.view.View
import android.view.ViewGroup
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.ui.view.UniView

abstract class BasicContainerComponent<T : ViewGroup>(proxy: PageProxy, componentData: IComponentData) :
    BasicComponent<T>(proxy, componentData), IContainerComponent {
    private val children = ArrayList<IComponent>()

    /** The view that holds the children's views. */
    open val realView: ViewGroup? get() = getHostView()

    override fun addChildComponent(child: IComponent, anchor: IComponent?) {
        children.remove(child)
        val index = if (anchor == null) -1 else children.indexOf(anchor)
        if (index < 0) children.add(child) else children.add(index, child)
        (child as? BasicComponent<*>)?.mParent = this
    }

    override fun removeChildComponent(child: IComponent) {
        children.remove(child)
        val view = child.hostView
        (view?.parent as? ViewGroup)?.takeIf { it == realView }?.removeView(view)
        if ((child as? BasicComponent<*>)?.mParent == this) child.mParent = null
    }

    override fun getChildCount(): Int = children.size

    override fun getChildAt(index: Int): IComponent? = children.getOrNull(index)

    override fun createChildViewAt(child: IComponent) {
        if (!child.hasHostView()) child.createComponentHostView()
        val view = child.hostView ?: return
        if (view.parent == null) realView?.addView(view, viewIndex(child))
    }

    override fun addSubView(view: View, index: Int) {
        (view.parent as? ViewGroup)?.removeView(view)
        val child = children.firstOrNull { it.hostView === view }
        realView?.addView(view, if (index >= 0) index else if (child != null) viewIndex(child) else -1)
    }

    /** Where the child's view goes: after the views of the children before it. */
    private fun viewIndex(child: IComponent): Int {
        val container = realView ?: return -1
        var index = 0
        for (other in children) {
            if (other === child) break
            if (other.hostView?.parent === container) index++
        }
        return index
    }

    override fun getChildLayoutParams(child: IComponent, childView: View, left: Int, top: Int, width: Int, height: Int): ViewGroup.LayoutParams =
        UniView.ViewLayoutParams(width, height, left, top)

    override fun destroy() {
        for (child in children.toList()) child.destroy()
        children.clear()
        super.destroy()
    }
}
