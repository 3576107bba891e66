// Stand-in for the framework's ListViewComponent (the framework is not served): the list-view's
// component, a scroller of its items.
package io.dcloud.uniapp.ui.component.list

import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.ui.component.BasicRecyclerViewComponent
import io.dcloud.uniapp.ui.component.IComponentData

open class ListViewComponent(proxy: PageProxy, componentData: IComponentData) : BasicRecyclerViewComponent(proxy, componentData)
