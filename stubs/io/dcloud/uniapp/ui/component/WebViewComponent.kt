// Stand-in for the framework's WebViewComponent (the framework is not served): the web-view
// element's view.
package io.dcloud.uniapp.ui.component

import android.content.Context
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.ui.view.UniWebView

open class WebViewComponent(proxy: PageProxy, componentData: IComponentData) : BasicComponent<UniWebView>(proxy, componentData) {
    override fun initComponentView(context: Context): UniWebView = UniWebView(context)
}
