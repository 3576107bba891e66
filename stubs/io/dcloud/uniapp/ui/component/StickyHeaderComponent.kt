// Stand-in for the framework's StickyHeaderComponent (the framework is not served): the sticky-header element's component, a
// container of its children's views.
package io.dcloud.uniapp.ui.component

import io.dcloud.uniapp.appframe.PageProxy

open class StickyHeaderComponent(proxy: PageProxy, componentData: IComponentData) : ViewComponent(proxy, componentData)
