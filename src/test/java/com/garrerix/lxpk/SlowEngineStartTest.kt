package com.garrerix.lxpk

import android.os.Looper
import com.garrerix.lxpk.AppRun.onMain
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

/** A class of its own, so that no engine screen of another test is up in this process. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class SlowEngineStartTest {
    @Test
    fun anEngineScreenNotUpAfterThreeSecondsLeavesTheStartRunning() {
        AppRun.useBackend()
        val main = onMain { Robolectric.buildActivity(MainActivity::class.java).setup() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100))
        assertFalse(main.get().isFinishing)
    }
}
