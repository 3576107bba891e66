// Stand-in for the framework's SwiperComponent2 (the framework is not served): the swiper's
// component, which holds its items' views side by side with its current item in view; a finger's
// swipe across it moves to the next or the previous item and tells the page ("change").
package io.dcloud.uniapp.ui.component.swiper

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.runtime.UniSwiperChangeEvent
import io.dcloud.uniapp.runtime.UniSwiperChangeEventDetail
import io.dcloud.uniapp.ui.component.IComponentData
import io.dcloud.uniapp.ui.component.ViewComponent
import io.dcloud.uniapp.ui.view.UniView
import kotlin.math.abs

open class SwiperComponent2(proxy: PageProxy, componentData: IComponentData) : ViewComponent(proxy, componentData) {
    private var current = 0

    override fun initComponentView(context: Context): UniView = object : UniView(context) {
        private var downX = 0f

        override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
            if (event.actionMasked == MotionEvent.ACTION_DOWN) downX = event.x
            return event.actionMasked == MotionEvent.ACTION_MOVE && abs(event.x - downX) > ViewConfiguration.get(context).scaledTouchSlop
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> downX = event.x
                MotionEvent.ACTION_UP -> if (abs(event.x - downX) > width / 4f) swipeTo(current + if (event.x < downX) 1 else -1)
            }
            return true
        }
    }.apply { addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> show() } }

    private fun swipeTo(index: Int) {
        val view = getHostView() ?: return
        if (index < 0 || index >= view.childCount || index == current) return
        current = index
        show()
        dispatchEvent("change", UniSwiperChangeEvent("change", UniSwiperChangeEventDetail(index, "touch")))
    }

    private fun show() {
        getHostView()?.let { it.scrollTo(current * it.width, 0) }
    }

    override fun setAttrProperty(attrKey: String?, attrVal: Any?): Boolean {
        if (attrKey != "current") return super.setAttrProperty(attrKey, attrVal)
        current = (attrVal as? Number)?.toInt() ?: 0
        show()
        return true
    }
}
