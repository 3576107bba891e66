// Stand-in for the uni-app x engine's UniSDKEngine (the framework is not served): the application,
// the app host, and the queue manager, whose DOM and UI queues both run on the main looper.
package io.dcloud.uniapp

import android.app.Application
import android.os.Handler
import android.os.Looper
import io.dcloud.uniapp.appframe.IAppDelegate
import io.dcloud.uts.UTSAndroid
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object UniSDKEngine {
    private var application: Application? = null

    /** The application: the one handed to initUTSHooksClassArray, else the running process's own. */
    var mApplication: Application
        get() = application ?: UTSAndroid.getAppContext() as Application
        set(value) {
            application = value
        }

    /** The delegate of the running app, which its launch activity sets. */
    var appHost: IAppDelegate? = null

    @get:JvmName("queueManager")
    val queueManager = QueueManager()

    fun getQueueManager(): QueueManager = queueManager

    init {
        // The built-in components that the engine's ComponentFactory leaves to its registry.
        app.component.ComponentRegistry.registerHolder("checkbox", component.tasks.InvokerComponentHolder(io.dcloud.uniapp.ui.component.CheckboxComponent::class.java),
            app.dom.ElementFactory(io.dcloud.uniapp.ui.component.UniCheckboxElementImpl::class.java))
    }

    /** This project has no UTS hook classes to run at start, so only the application is kept. */
    fun initUTSHooksClassArray(app: Application) {
        mApplication = app
    }

    class QueueManager {
        private val handler = Handler(Looper.getMainLooper())
        private val dispatcher: CoroutineDispatcher = handler.asCoroutineDispatcher()

        val isOnUIThread: Boolean get() = Looper.myLooper() == Looper.getMainLooper()

        val isOnDomThread: Boolean get() = isOnUIThread

        /** Both queues run on the main looper, so the single-thread mode changes nothing here. */
        fun setSingleThread(singleThread: Boolean) {
        }

        fun runOnUIQueue(task: Runnable) {
            handler.post(task)
        }

        fun runOnDomQueue(task: Runnable) {
            handler.post(task)
        }

        fun getDomCoroutineDispatcher(): CoroutineDispatcher = dispatcher
    }
}
