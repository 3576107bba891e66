// Stand-in for the framework's ViewComponent (the framework is not served): the view element's
// component, a container.
package io.dcloud.uniapp.ui.component

import android.content.Context
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.ui.view.UniView

open class ViewComponent(proxy: PageProxy, componentData: IComponentData) : BasicContainerComponent<UniView>(proxy, componentData) {
    override fun initComponentView(context: Context): UniView = UniView(context)
}
