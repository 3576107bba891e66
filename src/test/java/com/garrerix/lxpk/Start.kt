package com.garrerix.lxpk

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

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
        val index = AppRun.launchToIndex { activity, name -> Screen.show(activity, name) }
        println("backend replacement: ${AppRun.backend.baseUrl}")
        AppRun.onMain { Screen.show(index, "screen-3-index") }
    }
}
