// Stand-in for the framework's page manager interface (not served): creates, shows and closes the
// app's native pages.
package io.dcloud.uniapp.appframe

interface IUniNativePageManager {
    fun createPage(pageUrl: String, pageId: String, pageStyle: Map<String, Any>, params: Map<String, Any>?, type: String): IUniNativePage
    fun findPageById(pageId: String): IUniNativePage?
    fun getTopPage(): IUniNativePage?
    fun getTopPage(withDialog: Boolean): IUniNativePage?
    fun showPage(page: IUniNativePage, options: Map<String, Any>?, onShow: (() -> Unit)?)
    fun closePage(page: IUniNativePage, options: Map<String, Any>?, onClose: (() -> Unit)?)
    fun hidePage(page: IUniNativePage, options: Map<String, Any>?)
    fun onPageClose(pageId: String, pageUrl: String)
    fun destroy()
}
