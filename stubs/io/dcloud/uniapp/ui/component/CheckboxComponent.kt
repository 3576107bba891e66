// Stand-in for the framework's checkbox (the framework is not served): a CheckBox view that shows its
// element's "checked"; a tap turns it over, is the element's click, and tells the checkbox-group
// around it the values of the group's checked boxes (its "change").
package io.dcloud.uniapp.ui.component

import android.content.Context
import android.widget.CheckBox
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.dom.node.PageNode
import io.dcloud.uniapp.framework.UniCheckboxGroupChangeEvent
import io.dcloud.uniapp.framework.UniCheckboxGroupChangeEventDetail
import io.dcloud.uniapp.interfaces.INodeData
import io.dcloud.uniapp.runtime.FlexStyles
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uts.UTSArray

/** The checkbox element: a box of the framework's default size until CSS gives it another. */
class UniCheckboxElementImpl(data: INodeData, pageNode: PageNode) : UniElementImpl(data, pageNode) {
    init {
        FlexStyles.apply(this, "width", "22px")
        FlexStyles.apply(this, "height", "22px")
    }
}

open class CheckboxComponent(proxy: PageProxy, componentData: IComponentData) : BasicComponent<CheckBox>(proxy, componentData) {
    private val element get() = (getComponentData() as BasicComponentData).node as UniElementImpl

    override fun initComponentView(context: Context): CheckBox = CheckBox(context).apply {
        setOnClickListener { toggled() }
    }

    override fun setAttrProperty(attrKey: String?, attrVal: Any?): Boolean {
        if (attrKey != "checked") return super.setAttrProperty(attrKey, attrVal)
        getHostView()?.isChecked = attrVal == true || attrVal == "true"
        return true
    }

    private fun toggled() {
        element.dispatchEvent("click", UniPointerEvent("click"))
        var group = element.parentNode as UniElementImpl?
        while (group != null && group.nodeTypeName != "checkbox-group") group = group.parentNode as UniElementImpl?
        if (group == null) return
        val values = UTSArray<String>()
        fun collect(node: UniElementImpl) {
            val box = node.component as? CheckboxComponent
            if (box != null && box.getHostView()?.isChecked == true) values.add(node.getAnyAttribute("value")?.toString() ?: "")
            node.childNodes.forEach { collect(it as UniElementImpl) }
        }
        collect(group)
        group.dispatchEvent("change", UniCheckboxGroupChangeEvent("change", UniCheckboxGroupChangeEventDetail(values)))
    }
}
