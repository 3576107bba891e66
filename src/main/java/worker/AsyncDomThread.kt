package worker

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

/**
 * The queue that DOM work runs on when the app does not keep the DOM on the UI thread.
 */
class AsyncDomThread private constructor(name: String) {
    private val thread = HandlerThread(name).apply { start() }
    private val handler = Handler(thread.looper)

    fun isOnThread(): Boolean = Looper.myLooper() == thread.looper

    fun runOnQueue(task: () -> Unit) {
        handler.post(task)
    }

    /** Lets the queued tasks finish, then ends the thread. */
    fun quitSynchronous() {
        thread.quitSafely()
        if (!isOnThread()) thread.join()
    }

    companion object {
        fun create(name: String): AsyncDomThread = AsyncDomThread(name)
    }
}
