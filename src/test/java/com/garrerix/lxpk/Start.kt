package com.garrerix.lxpk

import android.os.Looper
import com.garrerix.lxpk.AppRun.onMain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import java.time.Duration

/**
 * The program's start (README): runs the app in its host, Robolectric, from MainActivity, does
 * the host's part (starting the activities that the app starts) and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class Start {
    @Test
    fun start() {
        AppRun.useBackend()
        println("backend replacement: ${AppRun.backend.baseUrl}")
        val main = onMain { Robolectric.buildActivity(MainActivity::class.java).setup() }
        onMain { Screen.show(main.get(), "screen-1-main") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val next = shadowOf(main.get()).nextStartedActivity ?: error("MainActivity started nothing")
        onMain { main.pause().stop() }
        val engine = onMain {
            Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(android.app.Activity::class.java), next).setup()
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        onMain { Screen.show(engine.get(), "screen-2-engine") }
        // The user agrees to the privacy policy, and the app goes on to its index page.
        onMain { Screen.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, "同意并继续") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        val index = shadowOf(engine.get()).nextStartedActivity ?: error("the app opened no page")
        val page = onMain { Robolectric.buildActivity(Class.forName(index.component!!.className).asSubclass(android.app.Activity::class.java), index).setup() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        AppRun.runUntil(15000) { onMain { Screen.texts(page.get().window.decorView).size > 3 } }
        onMain { Screen.show(page.get(), "screen-3-index") }
    }
}
