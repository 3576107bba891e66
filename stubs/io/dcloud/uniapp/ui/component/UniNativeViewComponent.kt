// Stand-in for the framework's UniNativeViewComponent (the framework is not served): a native-view
// element's container, which fires "init" on the element once its view is made.
package io.dcloud.uniapp.ui.component

import app.component.NativeViewComponentData
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.ui.view.UniView

open class UniNativeViewComponent(proxy: PageProxy, componentData: IComponentData) : ViewComponent(proxy, componentData) {
    override fun onHostViewInitialized(view: UniView) {
        super.onHostViewInitialized(view)
        (getComponentData() as? NativeViewComponentData)?.dispatchInitEvent()
    }
}
