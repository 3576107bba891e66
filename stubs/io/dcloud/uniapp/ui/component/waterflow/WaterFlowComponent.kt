// Stand-in for the framework's WaterFlowComponent (the framework is not served): the waterflow's
// component, a scroller of its items in the columns that layout made.
package io.dcloud.uniapp.ui.component.waterflow

import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.ui.component.BasicRecyclerViewComponent
import io.dcloud.uniapp.ui.component.IComponentData

open class WaterFlowComponent(proxy: PageProxy, componentData: IComponentData) : BasicRecyclerViewComponent(proxy, componentData)
