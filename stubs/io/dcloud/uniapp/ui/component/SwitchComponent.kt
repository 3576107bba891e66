// Stand-in for the framework's switch (the framework is not served): a platform switch at its usual
// size, checked by the element's `checked`; a user's toggle dispatches change with the new value.
package io.dcloud.uniapp.ui.component

import android.content.Context
import android.widget.Switch
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.runtime.UniSwitchChangeEvent
import io.dcloud.uniapp.runtime.UniSwitchChangeEventDetail

open class SwitchComponent(proxy: PageProxy, componentData: IComponentData) : BasicComponent<Switch>(proxy, componentData) {
    override fun initComponentView(context: Context): Switch {
        val density = context.resources.displayMetrics.density
        setStyleWidth(52 * density)
        setStyleHeight(32 * density)
        return Switch(context).apply {
            setOnClickListener { dispatchEvent("change", UniSwitchChangeEvent("change", UniSwitchChangeEventDetail(isChecked))) }
        }
    }

    override fun setAttrProperty(attrKey: String?, attrVal: Any?): Boolean {
        if (attrKey != "checked") return super.setAttrProperty(attrKey, attrVal)
        getHostView()?.isChecked = attrVal == true || attrVal == "true"
        return true
    }
}
