// Stand-in for the framework's page layer (not served): the page and app component bases, the
// page and app lifecycle hooks, the page routes and app config that the app defines, and the
// uni app object (UniAppImpl, getAppVm, getCurrentPages).
package io.dcloud.uniapp.framework

import io.dcloud.uniapp.appframe.IUniNativePage
import io.dcloud.uniapp.framework.extapi.OnShowOptions
import io.dcloud.uniapp.vue.ComponentInternalInstance
import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.Renderer
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject
import io.dcloud.uts.console

/** The query of the page's url, by name. */
open class OnLoadOptions : Map<String, String?>()

open class OnBackPressOptions(var from: String = "backbutton") : UTSObject()

open class OnLaunchOptions(var path: String = "", var query: Map<String, Any?> = Map()) : UTSObject()

open class Page(__ins: ComponentInternalInstance) : VueComponent(__ins) {
    open var `$nativePage`: IUniNativePage? = null
    open val `$dialogPages`: UTSArray<UniDialogPage> = UTSArray()
    open var `$page`: UniPage? = null
}

open class BaseApp(__ins: ComponentInternalInstance) : VueComponent(__ins)

/** A page lifecycle hook goes to the page that the component is in (the app's to the app). */
private fun addPageHook(name: String, hook: Function<*>, target: ComponentInternalInstance?) {
    val instance = target ?: getCurrentInstance()
    if (instance == null) {
        console.warn("$name registered outside of a component")
        return
    }
    val root = instance.root
    root.addHook(name, hook)
    if (name == "onLoad" && root.loadOptions != null) {
        val options = root.loadOptions
        Renderer.queuePostCallback { io.dcloud.uniapp.vue.callHandler(hook, listOf(options)) }
    }
}

private val loadedPages = java.util.WeakHashMap<ComponentInternalInstance, OnLoadOptions>()

/** The options that the page was loaded with, once onLoad ran. */
internal var ComponentInternalInstance.loadOptions: OnLoadOptions?
    get() = loadedPages[this]
    set(value) {
        loadedPages[this] = value
    }

fun onLoad(hook: (OnLoadOptions) -> Unit, target: ComponentInternalInstance? = null) = addPageHook("onLoad", hook, target)
fun onShow(hook: () -> Unit, target: ComponentInternalInstance? = null) = addPageHook("onShow", hook, target)
fun onHide(hook: () -> Unit, target: ComponentInternalInstance? = null) = addPageHook("onHide", hook, target)
fun onReady(hook: () -> Unit, target: ComponentInternalInstance? = null) = addPageHook("onReady", hook, target)
fun onUnload(hook: () -> Unit, target: ComponentInternalInstance? = null) = addPageHook("onUnload", hook, target)
fun onBackPress(hook: (OnBackPressOptions) -> Boolean?, target: ComponentInternalInstance? = null) = addPageHook("onBackPress", hook, target)

fun onLaunch(hook: (OnLaunchOptions) -> Unit, target: ComponentInternalInstance? = null) = addPageHook("onLaunch", hook, target)
fun onAppShow(hook: (OnShowOptions) -> Unit, target: ComponentInternalInstance? = null) = addPageHook("onAppShow", hook, target)
fun onAppHide(hook: () -> Unit, target: ComponentInternalInstance? = null) = addPageHook("onAppHide", hook, target)
fun onLastPageBackPress(hook: () -> Unit, target: ComponentInternalInstance? = null) = addPageHook("onLastPageBackPress", hook, target)
fun onExit(hook: () -> Unit, target: ComponentInternalInstance? = null) = addPageHook("onExit", hook, target)

/** A page of the app: its path (without the leading "/"), component and style. */
open class UniPageRoute(
    var path: String,
    var component: CreateVueComponent,
    var meta: UniPageMeta = UniPageMeta(),
    var style: Map<String, Any?> = Map()
)

open class UniPageMeta(var isQuit: Boolean = false, var isEntry: Boolean = false, var isTabBar: Boolean = false, var tabBarIndex: Number = -1)

/** The pages that the app defines. */
val __uniRoutes = UTSArray<UniPageRoute>()

/** The app's configuration: the entry page, the global page style and the tab bar. */
object __uniConfig {
    var entryPagePath: String = ""
    var globalStyle: Map<String, Any?> = Map()
    var getTabBarConfig: () -> Map<String, Any?>? = { null }
    var conditionUrl: String = ""
    var uniIdRouter: Map<String, Any?> = Map()
    var ready: Boolean = false
    /** The app-wide style table, which every component's classes fall back to. */
    var getAppStyles: () -> Map<String, Map<String, Map<String, Any>>> = { Map() }
}

/** The uni app object; GenUniApp extends it. */
open class UniAppImpl {
    open val globalData: Map<String, Any?> = Map()
}

/** The app component's instance (GenApp). */
fun getAppVm(): VueComponent? = Router.appInstance?.proxy

fun getApp(): UniAppImpl? = Router.uniApp

/** The normal pages, bottom first. */
fun getCurrentPages(): UTSArray<UniPage> = UTSArray<UniPage>().also { list -> Router.pages.forEach { list.add(it.uniPage) } }
