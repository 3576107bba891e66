// Stand-in for the framework's SwiperItemComponent (the framework is not served): a swiper item, a
// container of its children's views.
package io.dcloud.uniapp.ui.component.swiper

import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.ui.component.IComponentData
import io.dcloud.uniapp.ui.component.ViewComponent

open class SwiperItemComponent(proxy: PageProxy, componentData: IComponentData) : ViewComponent(proxy, componentData)
