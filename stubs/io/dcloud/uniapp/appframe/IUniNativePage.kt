// Stand-in for the framework's native page interface (not served): the members that the page
// framework and the DOM and render side call.
package io.dcloud.uniapp.appframe

import io.dcloud.uniapp.dom.IUniNativeDocument
import io.dcloud.uniapp.runtime.UniPageEvent
import io.dcloud.uts.UTSJSONObject

interface IUniNativePage {
    val pageId: String
    val pageUrl: String
    val document: IUniNativeDocument
    var pageStyle: UTSJSONObject
    fun getAndroidView(): android.view.View?
    fun show(options: Map<String, Any>?, onShow: (() -> Unit)?)
    fun close(options: Map<String, Any>?, onClose: (() -> Unit)?)
    fun startRender(callback: (() -> Unit)?)
    fun getApp(): IUniNativeApp
    fun getAppId(): String

    /** A frame of render tasks has run. */
    fun onRenderAfter()

    fun dispatchPageEvent(eventName: String, uniPageEvent: UniPageEvent)
}
