/*
 * Component data for native-view elements. dispatchInitEvent fires an "init" event, carrying the
 * element in its detail, on a live native-view element; destroyed elements and other element types
 * get nothing.
 */
package app.component

import io.dcloud.uniapp.runtime.IUniNativeElement
import io.dcloud.uniapp.runtime.UniNativeViewElementImpl
import io.dcloud.uniapp.runtime.UniNativeViewInitEvent
import io.dcloud.uniapp.runtime.UniNativeViewInitEventDetail
import io.dcloud.uniapp.ui.component.BasicComponentData

class NativeViewComponentData(id: String, node: IUniNativeElement) :
    BasicComponentData(id, node) {

    fun dispatchInitEvent() {
        val element = getNode()
        if (element != null && element is UniNativeViewElementImpl && !element.isDestroy) {
            val detail = UniNativeViewInitEventDetail(element)
            element.dispatchEvent(UniNativeViewInitEvent("init", detail))
        }
    }
}
