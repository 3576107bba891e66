package uni.UNIFAC64FF

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.provider.Settings
import android.text.Spanned
import app.span.FontStyleSpan
import com.garrerix.lxpk.AppRun
import com.garrerix.lxpk.Screen
import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.utsArrayOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/** The app frame: the icon font, the last page's double back, and a denied permission. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class AppFrameTest {
    @Test
    fun theIconFontLoadsAndDoubleBackOnTheLastPageExits() {
        val index = AppRun.launchToIndex()
        val font = UniSDKEngine.appHost!!.getFonts()!!["UxIcon"]
        assertNotNull(font)
        assertTrue(ShadowLog.getLogsForTag("console").any { it.msg == "loadFontFace success" })
        // A feed card's icon: the app-wide ux-icon class gives it the loaded font.
        val span = AppRun.onMain {
            val icon = Screen.find(index.window.decorView, "\ue601") as io.dcloud.uniapp.ui.view.UniTextView
            (icon.textLayout!!.text as Spanned).getSpans(0, 1, FontStyleSpan::class.java).single()
        }
        assertEquals("UxIcon", span.fontFamily)
        AppRun.onMain { index.onBackPressed() }
        assertEquals("再按一次退出应用", AppRun.onMain { ShadowToast.getTextOfLatestToast() })
        assertFalse(index.isFinishing)
        AppRun.onMain { index.onBackPressed() }
        AppRun.runUntil { index.isFinishing }
    }

    @Test
    fun aDeniedPermissionShowsTheTipAndLeadsToTheAppSettings() {
        val index = AppRun.launchToIndex()
        var denied = false
        AppRun.onMain { UTSAndroid.requestSystemPermission(index, utsArrayOf(Manifest.permission.CAMERA), { _, _ -> }, { _, _ -> denied = true }) }
        assertTrue(AppRun.onMain { ShadowToast.getTextOfLatestToast() }.startsWith("相机权限使用说明"))
        val request = shadowOf(index).lastRequestedPermission
        AppRun.onMain { index.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)) }
        assertTrue(denied)
        val modal = AppRun.onMain { ShadowAlertDialog.getLatestAlertDialog() }
        assertEquals("相机权限已被拒绝，无法拍照，请前往设置中开启", shadowOf(modal).message.toString())
        AppRun.onMain { modal.getButton(AlertDialog.BUTTON_POSITIVE).performClick() }
        val settings = AppRun.onMain { shadowOf(index).nextStartedActivity }
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + index.packageName, settings.data.toString())
    }
}
