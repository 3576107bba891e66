// Stand-in for the framework's native page manager interface (written by the native side; the
// smallest version that the page framework needs): makes a page's activity or dialog.
package io.dcloud.uniapp.appframe

interface IUniNativePageManager {
    fun createPage(pageUrl: String, pageId: String, pageStyle: Map<String, Any>, params: Map<String, Any>?, type: String): IUniNativePage
    fun findPageById(pageId: String): IUniNativePage?
}
