// Stand-in for the framework's native page interface (not served): a page with its document, its
// activity and its style, shown and closed by the page manager.
package io.dcloud.uniapp.appframe

import android.view.MotionEvent
import android.view.View
import app.events.PageEventHelper
import io.dcloud.uniapp.appframe.activity.UniPageActivity
import io.dcloud.uniapp.dom.IUniNativeDocument
import io.dcloud.uniapp.interfaces.INodeData
import io.dcloud.uniapp.runtime.INavigationBar
import io.dcloud.uniapp.runtime.UniNativePage
import io.dcloud.uniapp.runtime.UniPageEvent
import io.dcloud.uniapp.runtime.UniTabsElement
import io.dcloud.uts.Map
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UniCallbackWrapper

interface IUniNativePage : UniNativePage {
    val type: String
    val pageEventHelper: PageEventHelper
    var pageOrientation: String
    val fonts: MutableMap<String, Any?>
    var navigationMode: String
    var pageTheme: String
    var hideStatusBar: Boolean
    var hideBottomNavigationIndicator: Boolean
    var androidThreeButtonNavigationTranslucent: Boolean
    var animDuration: Long
    var animationOption: Map<String, Any>?
    var isDestroy: Boolean
    var isChild: Boolean
    var tabsNode: UniTabsElement?
    val containerView: View?
    var pageActivity: UniPageActivity?
    val document: IUniNativeDocument
    fun getApp(): IUniNativeApp
    fun getAppId(): String
    val navigationBar: INavigationBar?
    var pageStyle: UTSJSONObject
    fun close(options: Map<String, Any>?)
    fun close(options: Map<String, Any>?, onClose: (() -> Unit)?)
    fun show(options: Map<String, Any>?)
    fun show(options: Map<String, Any>?, onShow: (() -> Unit)?)
    fun hide(options: Map<String, Any>?)
    fun startRender()
    fun startRender(callback: (() -> Unit)?)
    fun createDocument(tagName: String, data: Map<String, Any>): IUniNativeDocument
    fun createDocument(documentData: INodeData): IUniNativeDocument
    fun addEventListener(event: String, callback: (event: Any?) -> Unit): UniCallbackWrapper
    fun addNavigationBarButtonTapListener(callback: (event: Any?) -> Unit): UniCallbackWrapper
    fun addNavigationBarSearchInputChangedListener(callback: (event: Any?) -> Unit): UniCallbackWrapper
    fun addNavigationBarSearchInputClickedListener(callback: (event: Any?) -> Unit): UniCallbackWrapper
    fun addNavigationBarSearchInputConfirmedListener(callback: (event: Any?) -> Unit): UniCallbackWrapper
    fun addPageEventListener(event: String, callback: (detail: Any?) -> Unit): UniCallbackWrapper
    fun addPageScrollEventListener(callback: (event: Any?) -> Unit): UniCallbackWrapper
    fun addResizeEventListener(callback: (event: Any?) -> Unit): UniCallbackWrapper
    fun addWebViewServiceMessageEventListener(callback: (event: Any?) -> Unit): UniCallbackWrapper
    fun removeEventListener(callbackWrapper: UniCallbackWrapper)
    fun removeEventListener(event: String, callbackWrapper: UniCallbackWrapper)
    fun destroy()
    fun dispatchActivityState(state: Int, vararg args: Any?)
    fun dispatchPageEvent(eventName: String, uniPageEvent: UniPageEvent)
    fun dispatchTouchEvent(androidContext: Any, event: MotionEvent?)
    fun getCreatedElementCount(): Number
    fun getCreatedElementDuration(): Number
    fun getDomJson(): String?
    fun getFirstLayoutStartTime(): Long?
    fun getFirstPageLayoutDuration(): Long?
    fun getFirstPageRenderDuration(): Long?
    fun getFirstRenderStartTime(): Long?
    fun getPageLayoutCount(): Int?
    fun getPageLayoutDuration(): Long?
    fun getPageRenderCount(): Int?
    fun getPageRenderDuration(): Long?
    fun loadFontFace(options: NativeLoadFontFaceOptions)
    fun onRenderAfter()
    fun updateStyle(newStyle: Map<String, Any>)
    fun viewToTempFilePath(options: ViewToTempFilePathOptions)
    fun setEnablePullDownRefresh(enable: Boolean)
    fun startPullDownRefresh()
    fun stopPullDownRefresh()
    fun updateMultiWindowMode(isMultiWindow: Boolean)
}
