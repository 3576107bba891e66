package app.events

import io.dcloud.uniapp.runtime.UniErrorEvent

/**
 * App events (onShow, onHide, onExit, onThemeChange, onError) and their listeners.
 */
class AppEventHelper(appid: String, async: Boolean) : EventRegistry(appid, async) {
    fun dispatchError(e: Throwable) {
        dispatch("onError", UniErrorEvent("onError", e))
    }
}
