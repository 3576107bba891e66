// Stand-in for the framework's SwiperComponent2 (the framework is not served): the swiper's
// component, which holds its items' views side by side.
package io.dcloud.uniapp.ui.component.swiper

import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.ui.component.IComponentData
import io.dcloud.uniapp.ui.component.ViewComponent

open class SwiperComponent2(proxy: PageProxy, componentData: IComponentData) : ViewComponent(proxy, componentData)
