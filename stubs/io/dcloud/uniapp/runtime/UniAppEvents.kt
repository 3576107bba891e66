// Stand-in for the framework's app-level events (not served): key, app and theme events that the
// native app dispatches to its listeners.
package io.dcloud.uniapp.runtime

open class UniKeyEvent(type: String, open var keyCode: Number) : UniEvent(type)

open class UniAppEvent(type: String) : UniEvent(type)

open class UniThemeChangeEvent(type: String, open var appTheme: String) : UniEvent(type)

open class UniErrorEvent(type: String, open var error: Throwable) : UniEvent(type)
