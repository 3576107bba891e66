// Stand-in for the framework's TextComponent (the framework is not served): draws its element's text
// as the page's layout laid it out (the element's data, sent as its extra).
package io.dcloud.uniapp.ui.component

import android.content.Context
import android.text.Layout
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.runtime.UniTextElement
import io.dcloud.uniapp.ui.view.UniTextView

open class TextComponent(proxy: PageProxy, componentData: IComponentData) : BasicComponent<UniTextView>(proxy, componentData) {
    override fun initComponentView(context: Context): UniTextView {
        val view = UniTextView(context)
        view.textLayout = ((getComponentData() as? BasicComponentData)?.node as? UniTextElement)?.textExtra as? Layout
        return view
    }

    override fun updateExtra(extra: Any) {
        if (extra is Layout) getHostView()?.textLayout = extra
    }
}
