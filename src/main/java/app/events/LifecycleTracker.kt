package app.events

import io.dcloud.uniapp.util.LogUtils

/**
 * Records the app's lifecycle steps in order, for the log and for whoever asks for the last one.
 */
class LifecycleTracker {
    enum class Event { onAppResume, onAppPause, onAppBackPressed, onAppDestroy }

    var last: Event? = null
        private set

    fun track(event: Event) {
        last = event
        LogUtils.d("LifecycleTracker", event.name)
    }

    companion object {
        val instance = LifecycleTracker()
    }
}
