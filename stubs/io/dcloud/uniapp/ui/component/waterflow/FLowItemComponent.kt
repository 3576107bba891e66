// Stand-in for the framework's FLowItemComponent (the framework is not served): a waterflow item, a
// container of its children's views.
package io.dcloud.uniapp.ui.component.waterflow

import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.ui.component.IComponentData
import io.dcloud.uniapp.ui.component.ViewComponent

open class FLowItemComponent(proxy: PageProxy, componentData: IComponentData) : ViewComponent(proxy, componentData)
