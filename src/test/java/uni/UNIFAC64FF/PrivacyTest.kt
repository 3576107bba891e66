/*
 * Checks the privacy dialog shown at launch. The tests cover its layout, that back does not close
 * it, and that declining finishes the app without starting a page. After agreeing, a relaunch
 * shows no dialog and reaches the index page.
 */
package uni.UNIFAC64FF

import com.garrerix.lxpk.AppRun
import com.garrerix.lxpk.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/** The privacy dialog page that GenApp opens at the first launch. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class PrivacyTest {
    @Test
    fun backIsBlockedAndDecliningLeavesTheApp() {
        val engine = AppRun.launchApp().get()
        val dialog = AppRun.onMain { ShadowDialog.getLatestDialog() }
        val root = dialog.window!!.decorView
        // The app-wide ux-row class lays the links line out in a row.
        val (a, b) = AppRun.onMain { listOf("您可阅读", "《用户协议》").map { Screen.find(root, it)!!.let { v -> IntArray(2).also { v.getLocationInWindow(it) } } } }
        // The same top edge and a link further right: the two texts sit in one row.
        assertEquals(a[1], b[1])
        assertTrue(b[0] > a[0])
        AppRun.onMain { dialog.onBackPressed() }
        AppRun.runUntil { true }
        assertTrue(AppRun.onMain { dialog.isShowing && Screen.texts(root).contains("不同意并退出") })
        Screen.tap(root, "不同意并退出")
        AppRun.runUntil { engine.isFinishing }
        // Declining starts no further activity.
        assertNull(AppRun.onMain { shadowOf(engine).nextStartedActivity })
    }

    @Test
    fun aSecondLaunchAfterAgreeingGoesStraightToTheIndexPage() {
        val first = AppRun.launchToIndex()
        AppRun.onMain { io.dcloud.uniapp.extapi.exit(null) }
        AppRun.runUntil { first.isFinishing }
        val dialogBefore = AppRun.onMain { ShadowDialog.getLatestDialog() }
        val engine = AppRun.launchApp().get()
        // No new dialog is showing: the latest one is still the old one, or it is closed.
        assertTrue(AppRun.onMain { ShadowDialog.getLatestDialog() === dialogBefore || !ShadowDialog.getLatestDialog().isShowing })
        val index = AppRun.openStarted(engine)
        AppRun.runUntil(15000) { AppRun.onMain { Screen.texts(index.window.decorView).contains("生成记录") } }
    }
}
