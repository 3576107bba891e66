// Stand-in for the framework's AppLaunchActivity (not served): the first activity of the app; it
// hosts the app's first page.
package io.dcloud.uniapp.appframe.activity

import android.content.res.Configuration
import io.dcloud.uniapp.appframe.IUniNativeApp

open class AppLaunchActivity : UniPageActivity() {
    fun getPageTheme(): String {
        val night = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return if (night == Configuration.UI_MODE_NIGHT_YES) "dark" else "light"
    }

    open fun onLoadAppReady(app: IUniNativeApp) {
    }
}
