package com.garrerix.lxpk

import android.os.Looper
import android.provider.Settings
import io.dcloud.uts.UTSPromise
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.Backend
import uni.UNIFAC64FF.http

/** The backend replacement, started once for the test JVM, and the app pointed at it. */
object AppRun {
    const val OSS_KEY_ID = "LTAI5tLxpkLocalKey"
    const val OSS_KEY_SECRET = "lxpk-oss-secret"

    val backend: Backend by lazy { Backend(http.key, http.iv, OSS_KEY_ID, OSS_KEY_SECRET).start() }

    /** The device's part (its Android ID), and the app's SERVER_URL setting pointed at the backend replacement. */
    fun useBackend() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f3a9c2e7b1d4068")
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData.putString("SERVER_URL", backend.baseUrl)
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

    /** The promise's value, or the rejection reason as a failure. */
    fun <T> await(promise: UTSPromise<T>): Result<T> {
        var result: Result<T>? = null
        promise.then({ result = Result.success(it) }, { result = Result.failure(it as? Throwable ?: AssertionError(it.toString())) })
        runUntil { result != null }
        return result!!
    }
}
