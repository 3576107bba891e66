package com.garrerix.lxpk

import android.os.Looper
import android.provider.Settings
import io.dcloud.uts.UTSPromise
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.Backend
import io.dcloud.uniapp.extapi.getStorageSync
import uni.UNIFAC64FF.commonParam
import uni.UNIFAC64FF.http

/** The backend replacement, started once for the test JVM, and the app pointed at it. */
object AppRun {
    const val OSS_KEY_ID = "LTAI5tLxpkLocalKey"
    const val OSS_KEY_SECRET = "lxpk-oss-secret"

    val backend: Backend by lazy { Backend(http.key, http.iv, OSS_KEY_ID, OSS_KEY_SECRET).start() }

    /** The device's part (its Android ID), and the app's SERVER_URL and UNILOGIN_URL settings pointed at the backend replacement. */
    fun useBackend() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3a9c2e7b1d4068")
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData.apply {
            putString("SERVER_URL", backend.baseUrl)
            putString("UNILOGIN_URL", backend.baseUrl)
        }
    }

    /**
     * Runs the block on the main thread and waits for it: with the looper in INSTRUMENTATION_TEST
     * mode the main looper has a thread of its own, as on a device, so the engine's own nested
     * Looper.loop() (EngineHost.startLooper) runs there.
     */
    fun <T> onMain(block: () -> T): T {
        if (Looper.myLooper() == Looper.getMainLooper()) return block()
        val latch = java.util.concurrent.CountDownLatch(1)
        var result: Result<T>? = null
        android.os.Handler(Looper.getMainLooper()).post { result = runCatching(block); latch.countDown() }
        check(latch.await(30, java.util.concurrent.TimeUnit.SECONDS)) { "the main thread is stuck" }
        return result!!.getOrThrow()
    }

    /**
     * The host's part of a first launch, as a user goes through it: MainActivity, after a second
     * the engine's activity it starts, then agreeing to the privacy policy, and the page activity
     * that the app then opens. Each shown screen goes to show (the start prints it).
     */
    fun launchToIndex(show: (android.app.Activity, String) -> Unit = { _, _ -> }): android.app.Activity {
        val looper = org.robolectric.Shadows.shadowOf(Looper.getMainLooper())
        val engine = launchApp(show)
        Screen.tap(onMain { org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView }, "同意并继续")
        looper.idleFor(java.time.Duration.ofSeconds(3))
        val pageIntent = shadowOf(engine.get()).nextStartedActivity ?: error("the app opened no page")
        val page = onMain { org.robolectric.Robolectric.buildActivity(io.dcloud.uniapp.appframe.activity.UniPageActivity::class.java, pageIntent).setup() }
        looper.idleFor(java.time.Duration.ofSeconds(3))
        runUntil(15000) { onMain { Screen.texts(page.get().window.decorView).size > 3 } }
        return page.get()
    }

    /**
     * A launch starts a new process, whose app globals are those of a fresh start with this test's
     * storage; the test JVM keeps them from the tests before.
     */
    private fun freshProcess() {
        uni.UNIFAC64FF.http.isInit = false
        uni.UNIFAC64FF.http.manager = null
        val common = uni.UNIFAC64FF.commonParam
        for (set in uni.UNIFAC64FF.CommonParam::class.java.methods.filter { it.name.startsWith("set") && it.parameterCount == 1 })
            when (set.parameterTypes[0]) {
                String::class.java -> set.invoke(common, "")
                Number::class.java -> set.invoke(common, 0)
            }
        uni.UNIFAC64FF.commonParam.uid = io.dcloud.uniapp.extapi.getStorageSync("uid") as String
        uni.UNIFAC64FF.commonParam.device_id = io.dcloud.uniapp.extapi.getStorageSync("device_id") as String
        uni.UNIFAC64FF.isSetDeviceId = uni.UNIFAC64FF.commonParam.device_id != ""
    }

    /** MainActivity, and after a second the engine's activity it starts, which launches the app. */
    fun launchApp(show: (android.app.Activity, String) -> Unit = { _, _ -> }): org.robolectric.android.controller.ActivityController<io.dcloud.uniapp.UniAppActivity> {
        useBackend()
        freshProcess()
        // The main looper's thread outlives a test, and with it the animation handler of the animators
        // that a test left running, whose next frame went with that test's looper: a fresh one.
        onMain { (Class.forName("android.animation.AnimationHandler").getDeclaredField("sAnimatorHandler").apply { isAccessible = true }.get(null) as ThreadLocal<*>).remove() }
        val looper = org.robolectric.Shadows.shadowOf(Looper.getMainLooper())
        val main = onMain { org.robolectric.Robolectric.buildActivity(MainActivity::class.java).setup() }
        onMain { show(main.get(), "screen-1-main") }
        looper.idleFor(java.time.Duration.ofSeconds(1))
        val engineIntent = shadowOf(main.get()).nextStartedActivity ?: error("MainActivity started nothing")
        onMain { main.pause().stop() }
        val engine = onMain { org.robolectric.Robolectric.buildActivity(io.dcloud.uniapp.UniAppActivity::class.java, engineIntent).setup() }
        looper.idleFor(java.time.Duration.ofSeconds(3))
        onMain { show(engine.get(), "screen-2-engine") }
        return engine
    }

    /** The host's part of a navigation: the page activity that the given one started, launched as the system would. */
    fun openStarted(from: android.app.Activity): android.app.Activity {
        runUntil { onMain { shadowOf(from).peekNextStartedActivity() != null } }
        val intent = onMain { shadowOf(from).nextStartedActivity }
        val page = onMain { org.robolectric.Robolectric.buildActivity(io.dcloud.uniapp.appframe.activity.UniPageActivity::class.java, intent).setup() }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        return page.get()
    }

    /** Runs the main looper until the condition holds, as the app's callbacks arrive from other threads. */
    fun runUntil(timeoutMillis: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMillis
        while (!condition()) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(5)
        }
    }

    /** Waits for the condition (checked on the main thread), with the main looper's clock going on: timers, transitions. */
    fun waitFor(condition: () -> Boolean) =
        runUntil { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); onMain(condition) }

    /** Waits until a view in the window of the root shows the text where a person sees it (Screen.onScreen). */
    fun waitFor(root: android.view.View, text: String) = waitFor { Screen.onScreen(root, text) != null }

    /** The text of the toast that the action brings, waited for with the clock going on. */
    fun toastAfter(action: () -> Unit): String {
        val before = onMain { ShadowToast.shownToastCount() }
        action()
        waitFor { ShadowToast.shownToastCount() > before }
        return onMain { ShadowToast.getTextOfLatestToast().toString() }
    }

    /** The promise's value, or the rejection reason as a failure. */
    fun <T> await(promise: UTSPromise<T>): Result<T> {
        var result: Result<T>? = null
        promise.then({ result = Result.success(it) }, { result = Result.failure(it as? Throwable ?: AssertionError(it.toString())) })
        runUntil { result != null }
        return result!!
    }
}
