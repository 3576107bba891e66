// Stand-in for the framework's IUniNativePage (the framework is not served), in the smallest form
// that the DOM and render side needs: the page's id, app and document, and the calls it gets
// after a render and for page events.
package io.dcloud.uniapp.appframe

import io.dcloud.uniapp.dom.IUniNativeDocument
import io.dcloud.uniapp.runtime.UniPageEvent

interface IUniNativePage {
    val pageId: String
    val document: IUniNativeDocument

    fun getApp(): IUniNativeApp

    fun getAppId(): String

    /** A frame of render tasks has run. */
    fun onRenderAfter()

    fun dispatchPageEvent(eventName: String, uniPageEvent: UniPageEvent)
}
