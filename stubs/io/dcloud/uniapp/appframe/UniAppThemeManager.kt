// Stand-in for the framework's UniAppThemeManager (not served): follows the system's light or
// dark theme for the running app.
package io.dcloud.uniapp.appframe

import android.content.res.Configuration

object UniAppThemeManager {
    var osTheme: String = "light"
        private set

    @JvmStatic
    fun init() {
        val context = UniAppManager.getCurrentApp().getAppContext() ?: return
        val night = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        osTheme = if (night == Configuration.UI_MODE_NIGHT_YES) "dark" else "light"
    }

    @JvmStatic
    fun clear() {
        osTheme = "light"
    }
}
