package com.garrerix.lxpk

import android.os.Looper
import android.os.SystemClock
import com.garrerix.lxpk.AppRun.onMain
import io.dcloud.uniapp.UniAppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class MainActivityTest {
    private fun idleUntil(time: Long) =
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(time - SystemClock.uptimeMillis()))

    @Test
    fun launchStartsTheEngineAfterOneSecondSecuresBothWindowsAndClosesOnReturn() {
        AppRun.useBackend()
        val created = SystemClock.uptimeMillis()
        val main = onMain { Robolectric.buildActivity(MainActivity::class.java).setup() }
        assertTrue(Screen.isSecure(main.get()))
        idleUntil(created + 950)
        assertNull(shadowOf(main.get()).peekNextStartedActivity())
        idleUntil(created + 1050)
        val intent = shadowOf(main.get()).nextStartedActivity
        assertEquals(UniAppActivity::class.java.name, intent.component!!.className)
        onMain { main.pause().stop() }

        val engine = onMain { Robolectric.buildActivity(UniAppActivity::class.java, intent).setup() }
        idleUntil(created + 2950)
        assertTrue(Screen.isSecure(engine.get()))
        idleUntil(created + 3050)
        assertTrue(Screen.isSecure(engine.get()))

        assertFalse(main.get().isFinishing)
        onMain { main.restart() }
        assertTrue(main.get().isFinishing)
    }
}
