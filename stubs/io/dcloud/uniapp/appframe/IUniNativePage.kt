// Stand-in for the framework's native page interface (written by the native side; the smallest
// version that the page framework and the first commit's UniPageImpl need).
package io.dcloud.uniapp.appframe

import io.dcloud.uniapp.dom.IUniNativeDocument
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
}
