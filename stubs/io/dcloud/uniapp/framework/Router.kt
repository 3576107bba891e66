// Stand-in for the framework's page stack (not served): starts the app on the native app, opens
// pages and dialog pages through the native page manager, renders each page's component into its
// document, and runs the page and app lifecycle (load, show, hide, unload, back press, exit).
package io.dcloud.uniapp.framework

import app.component.ComponentRegistry
import app.dom.ElementFactory
import component.tasks.InvokerComponentHolder
import io.dcloud.uniapp.appframe.IUniNativePage
import io.dcloud.uniapp.framework.extapi.OnShowOptions
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uniapp.runtime.UniNativeApp
import io.dcloud.uniapp.ui.component.SwitchComponent
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Renderer
import io.dcloud.uniapp.vue.VNode
import io.dcloud.uniapp.vue.appStylesProvider
import io.dcloud.uniapp.vue.openTypeHandlers
import io.dcloud.uniapp.vue.createVNode
import io.dcloud.uniapp.vue.setupAppInstance
import io.dcloud.uniapp.vue.shared.isTrue

/** An open page: its route, query, native page and component. */
internal class PageEntry(
    val route: UniPageRoute,
    val url: String,
    val options: OnLoadOptions,
    val native: IUniNativePage,
    val vnode: VNode,
    val uniPage: UniPageImpl,
    val parent: PageEntry?
) {
    val instance: ComponentInternalInstance get() = vnode.component!!
    val dialogs = ArrayList<PageEntry>()
}

internal object Router {
    var nativeApp: UniNativeApp? = null
    var uniApp: UniAppImpl? = null
    var appInstance: ComponentInternalInstance? = null
    val pages = ArrayList<PageEntry>()
    private var lastPageId = 0
    private var launching = true
    private val deferred = ArrayList<() -> Unit>()

    /** Creates the app component on the native app, launches it, then opens the entry page. */
    fun start(nativeApp: UniNativeApp, uniApp: UniAppImpl, component: CreateVueComponent) {
        this.nativeApp = nativeApp
        this.uniApp = uniApp
        appStylesProvider = { __uniConfig.getAppStyles() }
        ComponentRegistry.registerHolder("switch", InvokerComponentHolder(SwitchComponent::class.java), ElementFactory(UniElementImpl::class.java))
        openTypeHandlers["agreePrivacyAuthorization"] = { uts.sdk.modules.DCloudUniPrivacy.agreePrivacyAuthorization() }
        nativeApp.addKeyEventListener("onBackButton") { backButton() }
        nativeApp.addAppEventListener("onShow") {
            appInstance?.callHook("onAppShow", OnShowOptions(pages.lastOrNull()?.route?.path ?: ""))
            top()?.instance?.callHook("onShow")
        }
        nativeApp.addAppEventListener("onHide") {
            appInstance?.callHook("onAppHide")
            top()?.instance?.callHook("onHide")
        }
        nativeApp.addAppEventListener("onExit") { appInstance?.callHook("onExit") }
        val entryPath = __uniConfig.entryPagePath.ifEmpty { "/" + (__uniRoutes.firstOrNull()?.path ?: "") }
        Renderer.batch {
            appInstance = setupAppInstance(createVNode(component))
            appInstance?.callHook("onLaunch", OnLaunchOptions(entryPath.removePrefix("/")))
        }
        openPage(entryPath, "default", null)
        appInstance?.callHook("onAppShow", OnShowOptions(entryPath.removePrefix("/")))
        launching = false
        deferred.toList().forEach { it() }
        deferred.clear()
    }

    /** Route calls made while the app launches run once the entry page is open. */
    fun whenLaunched(call: () -> Unit) {
        if (launching) deferred.add(call) else call()
    }

    fun top(): PageEntry? = pages.lastOrNull()

    fun findRoute(path: String): UniPageRoute? {
        val p = path.removePrefix("/")
        return __uniRoutes.firstOrNull { it.path == p }
    }

    /** The url's path and its query, whose values are percent-decoded. */
    fun parseUrl(url: String): Pair<String, OnLoadOptions> {
        val options = OnLoadOptions()
        val q = url.indexOf('?')
        val path = if (q < 0) url else url.substring(0, q)
        if (q >= 0) {
            for (part in url.substring(q + 1).split('&')) {
                if (part.isEmpty()) continue
                val eq = part.indexOf('=')
                if (eq < 0) options.put(decode(part), "") else options.put(decode(part.substring(0, eq)), decode(part.substring(eq + 1)))
            }
        }
        return path to options
    }

    private fun decode(text: String): String {
        val bytes = java.io.ByteArrayOutputStream()
        var i = 0
        while (i < text.length) {
            val c = text[i]
            if (c == '%' && i + 2 < text.length && text.substring(i + 1, i + 3).all { it.isDigit() || it.lowercaseChar() in 'a'..'f' }) {
                bytes.write(text.substring(i + 1, i + 3).toInt(16))
                i += 3
            } else {
                bytes.write(c.toString().toByteArray(Charsets.UTF_8))
                i++
            }
        }
        return bytes.toString("UTF-8")
    }

    /** Opens a page (type "default") or a dialog page over its parent (type "dialog"). */
    fun openPage(url: String, type: String, parent: PageEntry?): PageEntry? {
        val app = nativeApp ?: return null
        val (path, options) = parseUrl(url)
        val route = findRoute(path) ?: return null
        val pageId = (++lastPageId).toString()
        val style = LinkedHashMap<String, Any>()
        for ((k, v) in __uniConfig.globalStyle.entries.toList()) if (v != null) style[k] = v
        for ((k, v) in route.style.entries.toList()) if (v != null) style[k] = v
        val params = LinkedHashMap<String, Any>()
        for ((k, v) in options.entries.toList()) if (v != null) params[k] = v
        val native = app.pageManager.createPage(url, pageId, style, params, type)
        val vnode = createVNode(route.component)
        Renderer.render(vnode, native.document.getBody(), appInstance, native.document)
        val instance = vnode.component!!
        val page = instance.proxy as Page
        page.`$nativePage` = native
        val uniPage = if (type == "dialog") UniDialogPageImpl(route.path, options, { parent?.uniPage }, page) else UniNormalPageImpl(route.path, options, page)
        page.`$page` = uniPage
        val entry = PageEntry(route, url, options, native, vnode, uniPage, parent)
        if (type == "dialog" && parent != null) {
            parent.dialogs.add(entry)
            (parent.instance.proxy as Page).`$dialogPages`.add(uniPage as UniDialogPage)
        } else {
            top()?.instance?.callHook("onHide")
            pages.add(entry)
        }
        Renderer.batch {
            instance.loadOptions = options
            instance.callHook("onLoad", options)
        }
        native.startRender(null)
        native.show(null) {
            instance.callHook("onShow")
            instance.callHook("onReady")
        }
        return entry
    }

    /** Unloads a page (and its dialog pages) and closes its native page. */
    fun closePage(entry: PageEntry) {
        entry.dialogs.toList().reversed().forEach { closePage(it) }
        Renderer.batch {
            entry.instance.callHook("onUnload")
            Renderer.unmount(entry.vnode, false)
        }
        entry.parent?.let { parent ->
            parent.dialogs.remove(entry)
            (parent.instance.proxy as Page).`$dialogPages`.remove(entry.uniPage as UniDialogPage)
        }
        pages.remove(entry)
        entry.native.close(null, null)
    }

    /** Whether the page's onBackPress handled the back press. */
    fun backPressHandled(entry: PageEntry, from: String): Boolean = isTrue(entry.instance.callHook("onBackPress", OnBackPressOptions(from)))

    /** The back key: the top dialog page, then the top page, then the app's last-page handler. */
    fun backButton() {
        val top = top() ?: return
        val dialog = top.dialogs.lastOrNull()
        if (dialog != null) {
            if (backPressHandled(dialog, "backbutton")) return
            if (!(dialog.uniPage as UniDialogPage).`$disableEscBack`) closePage(dialog)
            return
        }
        if (backPressHandled(top, "backbutton")) return
        if (pages.size > 1) {
            back(1)
        } else if (appInstance?.hooks?.containsKey("onLastPageBackPress") == true) {
            appInstance?.callHook("onLastPageBackPress")
        } else {
            nativeApp?.quit()
        }
    }

    /** Closes the top pages; the page below is shown again. */
    fun back(delta: Int) {
        val count = minOf(maxOf(delta, 1), pages.size - 1)
        repeat(count) { pages.lastOrNull()?.let { closePage(it) } }
        top()?.instance?.callHook("onShow")
    }

    fun quit() {
        nativeApp?.quit()
    }
}

/** The app's Vue app mounted on the native app, with the uni app object. */
fun startApp(nativeApp: UniNativeApp, uniApp: UniAppImpl, component: CreateVueComponent) = Router.start(nativeApp, uniApp, component)

/** Leaves the app. */
fun exitApp() = Router.quit()
