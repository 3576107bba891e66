// Stand-in for the framework's WebViewComponent (the framework is not served): the web-view
// element's view, which loads the element's src.
package io.dcloud.uniapp.ui.component

import android.content.Context
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.ui.view.UniWebView

open class WebViewComponent(proxy: PageProxy, componentData: IComponentData) : BasicComponent<UniWebView>(proxy, componentData) {
    override fun initComponentView(context: Context): UniWebView = UniWebView(context)

    override fun setAttrProperty(attrKey: String?, attrVal: Any?): Boolean {
        if (attrKey != "src") return super.setAttrProperty(attrKey, attrVal)
        attrVal?.toString()?.takeIf { it.isNotEmpty() }?.let { getHostView()?.mWebView?.loadUrl(it) }
        return true
    }
}
