// Stand-in for the uni-app x engine's AppConfig (the framework is not served): the app's manifest
// settings, which the app's generated UniAppConfig overrides.
package io.dcloud.uniapp.appframe

import io.dcloud.uts.UTSJSONObject

open class AppConfig {
    open var name: String = ""
    open var appid: String = ""
    open var versionName: String = ""
    open var versionCode: String = ""
    open var uniCompilerVersion: String = ""
    /** The DOM and the UI share one thread. */
    open var singleThread: Boolean = true
    /** The flex-direction of every element that sets none. */
    open var flexDirection: String = "column"
    /** The theme when none is stored: "light" or "dark". */
    open var defaultAppTheme: String = "light"
    /** The uni statistics settings; null when the app has none. */
    open var uniStatistics: UTSJSONObject? = null
}
