// Stand-in for the framework's InputComponent (the framework is not served): a one-line edit text
// showing its element's value and placeholder, whose typed text goes to the element as input events
// (detail.value), which v-model and the page's handlers read; its font size and colour are its
// style's (16px by default).
package io.dcloud.uniapp.ui.component

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.runtime.UniInputEventDetail
import io.dcloud.uniapp.ui.view.input.UniEditText
import io.dcloud.uniapp.util.ResourceUtils
import io.dcloud.uniapp.util.UniUtil

open class InputComponent(proxy: PageProxy, componentData: IComponentData) : BasicComponent<UniEditText>(proxy, componentData) {
    private var setting = false

    open fun newEditText(context: Context): UniEditText = UniEditText(context).apply { isSingleLine = true }

    /**
     * No length filter is set here, so an input without maxlength has no limit in this stub,
     * unlike uni-app, which limits it to 140 characters by default.
     */
    override fun initComponentView(context: Context): UniEditText = newEditText(context).apply {
        background = null
        setTextSize(TypedValue.COMPLEX_UNIT_PX, UniUtil.value2px(16))
        setPadding(0, 0, 0, 0)
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (!setting) dispatchEvent("input", UniInputEvent("input", UniInputEventDetail(s.toString(), selectionEnd)))
            }
        })
    }

    override fun setStyleProperty(styleKey: String?, styleValue: Any?): Boolean {
        val view = getHostView() ?: return super.setStyleProperty(styleKey, styleValue)
        when (styleKey) {
            "fontSize" -> view.setTextSize(TypedValue.COMPLEX_UNIT_PX, UniUtil.value2px(styleValue, UniUtil.value2px(16)))
            "color" -> view.setTextColor(ResourceUtils.getColor(styleValue?.toString(), Color.BLACK))
            else -> return super.setStyleProperty(styleKey, styleValue)
        }
        return true
    }

    override fun setAttrProperty(attrKey: String?, attrVal: Any?): Boolean {
        val view = getHostView() ?: return super.setAttrProperty(attrKey, attrVal)
        // The digit type gives plain digits in this stub, without the decimal point that uni-app's
        // digit keyboard offers.
        when (attrKey) {
            "value" -> {
                val text = attrVal?.toString() ?: ""
                if (view.text.toString() != text) {
                    setting = true
                    view.setText(text)
                    view.setSelection(text.length)
                    setting = false
                }
            }
            "placeholder" -> view.hint = attrVal?.toString()
            "maxlength" -> view.filters = attrVal?.toString()?.toIntOrNull()?.takeIf { it >= 0 }?.let { arrayOf<InputFilter>(InputFilter.LengthFilter(it)) } ?: arrayOf()
            "type" -> view.inputType = when (attrVal) {
                "number", "digit" -> InputType.TYPE_CLASS_NUMBER
                "tel" -> InputType.TYPE_CLASS_PHONE
                else -> if (view.isSingleLine) InputType.TYPE_CLASS_TEXT else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_MULTI_LINE
            }
            else -> return super.setAttrProperty(attrKey, attrVal)
        }
        return true
    }
}
