// Stand-in for the framework's ListItemComponent (the framework is not served): a list item, a
// container of its children's views.
package io.dcloud.uniapp.ui.component.list

import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.ui.component.IComponentData
import io.dcloud.uniapp.ui.component.ViewComponent

open class ListItemComponent(proxy: PageProxy, componentData: IComponentData) : ViewComponent(proxy, componentData)
