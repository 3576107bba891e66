// Stand-in for the uni-app x engine's UniSDKEngine (the framework is not served): the application,
// the app host, and the queue manager, whose DOM and UI queues both run on the main looper.
package io.dcloud.uniapp

import android.app.Application
import android.os.Handler
import android.os.Looper
import app.component.ComponentRegistry
import app.dom.ElementFactory
import component.tasks.InvokerComponentHolder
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
        registerUniComponent("checkbox", io.dcloud.uniapp.ui.component.CheckboxComponent::class.java, io.dcloud.uniapp.runtime.UniCheckboxElementImpl::class.java)
        registerUniComponent("switch", io.dcloud.uniapp.ui.component.SwitchComponent::class.java, io.dcloud.uniapp.runtime.UniElementImpl::class.java)
    }

    /** The framework's UTS component classes; each registers its tag when its class loads. */
    private val utsComponents = listOf("uts.sdk.modules.DCloudUniVideo.VideoComponent")

    /** Keeps the application and loads the UTS components (this project has no UTS hook classes). */
    fun initUTSHooksClassArray(app: Application) {
        mApplication = app
        for (name in utsComponents) Class.forName(name, true, app.classLoader)
    }

    /** A UTS component: its tag makes elements of elementClass with components of componentClass. */
    fun registerUniComponent(name: String, componentClass: Class<*>, elementClass: Class<*>) {
        ComponentRegistry.registerHolder(name, InvokerComponentHolder(componentClass), ElementFactory(elementClass))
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
