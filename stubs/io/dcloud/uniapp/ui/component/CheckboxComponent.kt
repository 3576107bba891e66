// Stand-in for the framework's checkbox component (the framework is not served): a rounded box in
// its element's colours, filled and ticked when checked; a tap turns its element over, sends the
// element a click, and tells the checkbox-group around it the values of its checked boxes ("change").
package io.dcloud.uniapp.ui.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.view.View
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.framework.UniCheckboxGroupChangeEvent
import io.dcloud.uniapp.framework.UniCheckboxGroupChangeEventDetail
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uniapp.runtime.UniPointerEvent
import io.dcloud.uniapp.util.ResourceUtils
import io.dcloud.uniapp.vue.shared.isTrue
import io.dcloud.uts.UTSArray

open class CheckboxComponent(proxy: PageProxy, componentData: IComponentData) : BasicComponent<CheckboxComponent.Box>(proxy, componentData) {
    class Box(context: Context) : View(context) {
        var checked = false
        val colors = HashMap<String, Int>()
        private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

        override fun onDraw(canvas: Canvas) {
            val w = width.toFloat()
            val h = height.toFloat()
            val r = minOf(w, h) / 6
            val stroke = maxOf(1f, minOf(w, h) / 16)
            paint.style = Paint.Style.FILL
            paint.color = colors[if (checked) "activeBackgroundColor" else "backgroundColor"] ?: if (checked) 0xFF007AFF.toInt() else 0xFFFFFFFF.toInt()
            canvas.drawRoundRect(stroke, stroke, w - stroke, h - stroke, r, r, paint)
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = stroke
            paint.color = colors[if (checked) "activeBorderColor" else "borderColor"] ?: 0xFFD1D1D1.toInt()
            canvas.drawRoundRect(stroke, stroke, w - stroke, h - stroke, r, r, paint)
            if (checked) {
                paint.color = colors["foreColor"] ?: 0xFFFFFFFF.toInt()
                paint.strokeWidth = stroke * 2
                canvas.drawPath(Path().apply { moveTo(w * 0.25f, h * 0.5f); lineTo(w * 0.43f, h * 0.68f); lineTo(w * 0.75f, h * 0.32f) }, paint)
            }
        }
    }

    override fun initComponentView(context: Context): Box = Box(context).apply {
        setOnClickListener {
            val element = (getComponentData() as? BasicComponentData)?.node as? UniElementImpl ?: return@setOnClickListener
            // A tap flips checked even when the element is disabled in this stub, unlike uni-app,
            // where a disabled checkbox ignores taps.
            element.setAnyAttribute("checked", !checked)
            dispatchEvent("click", UniPointerEvent("click"))
            groupChanged(element)
        }
    }

    private fun groupChanged(element: UniElementImpl) {
        var group = element.parentNode as UniElementImpl?
        while (group != null && group.nodeTypeName != "checkbox-group") group = group.parentNode as UniElementImpl?
        if (group == null) return
        val values = UTSArray<String>()
        fun collect(node: UniElementImpl) {
            if (node.component is CheckboxComponent && isTrue(node.getAnyAttribute("checked"))) values.add(node.getAnyAttribute("value")?.toString() ?: "")
            node.childNodes.forEach { collect(it as UniElementImpl) }
        }
        collect(group)
        group.dispatchEvent("change", UniCheckboxGroupChangeEvent("change", UniCheckboxGroupChangeEventDetail(values)))
    }

    override fun setAttrProperty(attrKey: String?, attrVal: Any?): Boolean {
        val view = getHostView() ?: return super.setAttrProperty(attrKey, attrVal)
        when (attrKey) {
            "checked" -> view.checked = isTrue(attrVal)
            "backgroundColor", "borderColor", "activeBackgroundColor", "activeBorderColor", "foreColor" ->
                view.colors[attrKey] = ResourceUtils.getColor(attrVal?.toString(), 0)
            else -> return super.setAttrProperty(attrKey, attrVal)
        }
        view.invalidate()
        return true
    }
}
