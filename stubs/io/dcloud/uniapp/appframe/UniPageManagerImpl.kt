// Stand-in for the framework's page manager (not served): creates the first commit's native pages
// (PageImpl, DialogPage), shows a normal page in a UniPageActivity of its own (the app's first
// page in the launch activity) and a dialog page over its parent page.
package io.dcloud.uniapp.appframe

import android.content.Intent
import app.dialog.DialogPage
import app.host.PageImpl
import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.appframe.activity.AppLaunchActivity
import io.dcloud.uniapp.appframe.activity.UniPageActivity

open class UniPageManagerImpl(val app: IUniNativeApp) : IUniNativePageManager {
    private val pages = LinkedHashMap<String, IUniNativePage>()
    private val showing = HashMap<String, (() -> Unit)?>()

    override fun createPage(pageUrl: String, pageId: String, pageStyle: Map<String, Any>, params: Map<String, Any>?, type: String): IUniNativePage {
        val style = io.dcloud.uts.Map<String, Any>().apply { putAll(pageStyle) }
        val extra = params?.let { io.dcloud.uts.Map<String, Any>().apply { putAll(it) } }
        val page = if (type == "dialog") {
            DialogPage(app, pageUrl, pageId, style, getTopPage(), null, extra)
        } else {
            PageImpl(app, pageUrl, pageId, style, extra)
        }
        pages[pageId] = page
        return page
    }

    override fun findPageById(pageId: String): IUniNativePage? = pages[pageId]

    /** The normal page shown last. */
    override fun getTopPage(): IUniNativePage? = getTopPage(false)

    /** The page shown last: a dialog page too, when withDialog. */
    override fun getTopPage(withDialog: Boolean): IUniNativePage? =
        pages.values.lastOrNull { (withDialog || it !is DialogPage) && it.pageActivity != null }

    override fun showPage(page: IUniNativePage, options: Map<String, Any>?, onShow: (() -> Unit)?) {
        if (page is DialogPage) {
            page.show2(options?.let { io.dcloud.uts.Map<String, Any?>().apply { putAll(it) } }, onShow)
            return
        }
        val top = UniSDKEngine.appHost?.getActivityManager()?.getTopActivity()
        if (top is AppLaunchActivity && top.page == null) {
            attach(top, page.pageId, onShow)
        } else {
            showing[page.pageId] = onShow
            val context = top ?: app.context
            val intent = Intent(context, UniPageActivity::class.java).putExtra(EXTRA_PAGE_ID, page.pageId)
            if (top == null) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /** Gives the activity its page, which then builds its view in it. */
    fun attach(activity: UniPageActivity, pageId: String, onShow: (() -> Unit)? = showing.remove(pageId)) {
        val page = pages[pageId] ?: return
        activity.page = page
        page.pageActivity = activity
        page.containerView?.let { activity.setContentView(it) }
        onShow?.invoke()
    }

    override fun closePage(page: IUniNativePage, options: Map<String, Any>?, onClose: (() -> Unit)?) {
        if (page is DialogPage) {
            page.close2(options?.let { io.dcloud.uts.Map<String, Any?>().apply { putAll(it) } }, onClose)
        } else {
            page.pageActivity?.finish()
            onClose?.invoke()
        }
        page.destroy()
        pages.remove(page.pageId)
    }

    override fun hidePage(page: IUniNativePage, options: Map<String, Any>?) {
    }

    override fun onPageClose(pageId: String, pageUrl: String) {
        pages.remove(pageId)?.destroy()
    }

    override fun destroy() {
        pages.values.toList().forEach { it.destroy() }
        pages.clear()
    }

    companion object {
        const val EXTRA_PAGE_ID = "uni_page_id"
    }
}
