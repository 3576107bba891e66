// Stand-in for the framework's UniAppManager (not served): the registry of running app hosts.
package io.dcloud.uniapp.appframe

object UniAppManager {
    private val apps = LinkedHashMap<String, IAppDelegate>()

    @JvmStatic
    fun insetApp(app: IAppDelegate) {
        apps[app.appid] = app
    }

    @JvmStatic
    fun remove(appid: String) {
        apps.remove(appid)
    }

    /** The app started last. */
    @JvmStatic
    fun getCurrentApp(): IAppDelegate = apps.values.lastOrNull() ?: error("no app is running")
}
