// Stand-in for the framework's native page manager interface (not served): makes a page's
// activity or dialog, and finds a page by its id.
package io.dcloud.uniapp.appframe

interface IUniNativePageManager {
    fun createPage(pageUrl: String, pageId: String, pageStyle: Map<String, Any>, params: Map<String, Any>?, type: String): IUniNativePage
    fun findPageById(pageId: String): IUniNativePage?
}
