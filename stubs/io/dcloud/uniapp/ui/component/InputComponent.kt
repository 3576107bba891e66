// Stand-in for the framework's InputComponent (the framework is not served): a one-line edit text.
package io.dcloud.uniapp.ui.component

import android.content.Context
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.ui.view.input.UniEditText

open class InputComponent(proxy: PageProxy, componentData: IComponentData) : BasicComponent<UniEditText>(proxy, componentData) {
    override fun initComponentView(context: Context): UniEditText = UniEditText(context).apply { isSingleLine = true }
}
