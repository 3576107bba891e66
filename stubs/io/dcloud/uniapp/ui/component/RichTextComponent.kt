// Stand-in for the framework's RichTextComponent (the framework is not served): the rich-text element's component, a
// container of its children's views.
package io.dcloud.uniapp.ui.component

import io.dcloud.uniapp.appframe.PageProxy

open class RichTextComponent(proxy: PageProxy, componentData: IComponentData) : ViewComponent(proxy, componentData)
