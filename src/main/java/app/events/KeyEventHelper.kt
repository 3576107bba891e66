package app.events

/**
 * Key events (the back button and key presses) and their listeners.
 */
class KeyEventHelper(appid: String, async: Boolean) : EventRegistry(appid, async) {
    fun belongToEvent(event: String): Boolean = event in KEY_EVENTS

    companion object {
        private val KEY_EVENTS = setOf("onBackButton", "onKeyDown", "onKeyUp", "onKeyLongPress")
    }
}
