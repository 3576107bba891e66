// Stand-in for the framework's TabComponent (the framework is not served): the tabs element's component, a
// container of its children's views.
package io.dcloud.uniapp.ui.component

import io.dcloud.uniapp.appframe.PageProxy

open class TabComponent(proxy: PageProxy, componentData: IComponentData) : ViewComponent(proxy, componentData)
