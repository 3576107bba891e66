// Stand-in for the framework's ButtonComponent (the framework is not served): a button draws its
// label as a text does.
package io.dcloud.uniapp.ui.component

import io.dcloud.uniapp.appframe.PageProxy

open class ButtonComponent(proxy: PageProxy, componentData: IComponentData) : TextComponent(proxy, componentData)
