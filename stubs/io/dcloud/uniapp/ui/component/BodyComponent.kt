// Stand-in for the framework's BodyComponent (the framework is not served): the page body's
// component; its view goes into the page's render container, below the fixed views.
package io.dcloud.uniapp.ui.component

import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.ui.view.UniView

open class BodyComponent(proxy: PageProxy, componentData: IComponentData) : ViewComponent(proxy, componentData) {
    override fun render() {
        val host = getHostView() ?: return
        val container = proxy.renderContainerView ?: return
        if (host.parent == null) {
            val width = container.width
            val height = container.height
            container.addView(host, 0, UniView.ViewLayoutParams(width, height, 0, 0))
        }
    }
}
