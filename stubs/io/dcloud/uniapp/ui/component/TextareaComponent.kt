// Stand-in for the framework's TextareaComponent (the framework is not served): a many-line edit
// text showing its element's value and placeholder; what a user types goes out as input events.
package io.dcloud.uniapp.ui.component

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.runtime.UniInputEventDetail
import io.dcloud.uniapp.ui.view.input.UniEditText

open class TextareaComponent(proxy: PageProxy, componentData: IComponentData) : BasicComponent<UniEditText>(proxy, componentData) {
    private var setting = false

    override fun initComponentView(context: Context): UniEditText = UniEditText(context).apply {
        isSingleLine = false
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (!setting) dispatchEvent("input", UniInputEvent("input", UniInputEventDetail(s.toString(), selectionEnd)))
            }
        })
    }

    override fun setAttrProperty(attrKey: String?, attrVal: Any?): Boolean {
        val view = getHostView() ?: return super.setAttrProperty(attrKey, attrVal)
        when (attrKey) {
            "value" -> {
                val text = attrVal?.toString() ?: ""
                if (view.text.toString() != text) {
                    setting = true
                    view.setText(text)
                    setting = false
                }
                return true
            }
            "placeholder" -> {
                view.hint = attrVal?.toString()
                return true
            }
        }
        return super.setAttrProperty(attrKey, attrVal)
    }
}
