// Stand-in for the framework's TextareaComponent (the framework is not served): a many-line input.
package io.dcloud.uniapp.ui.component

import android.content.Context
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.ui.view.input.UniEditText

open class TextareaComponent(proxy: PageProxy, componentData: IComponentData) : InputComponent(proxy, componentData) {
    override fun newEditText(context: Context): UniEditText = UniEditText(context).apply { isSingleLine = false }
}
