// Stand-in for the framework's BasicRecyclerViewComponent (the framework is not served): the base of
// list components. This engine's lists hold every item's view (no recycling), so a changed item
// only makes the list size its content again.
package io.dcloud.uniapp.ui.component

import io.dcloud.uniapp.appframe.PageProxy

abstract class BasicRecyclerViewComponent(proxy: PageProxy, componentData: IComponentData) : ScrollViewComponent(proxy, componentData) {
    private var changed: IComponent? = null

    /** The item that moved or changed size. */
    fun setRangeChangedPosition(component: IComponent?) {
        changed = component
    }

    fun postNotifyDataSetChanged() {
        if (changed != null) {
            changed = null
            onRenderFinish()
        }
    }
}
