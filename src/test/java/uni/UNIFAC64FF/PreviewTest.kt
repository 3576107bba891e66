package uni.UNIFAC64FF

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import com.garrerix.lxpk.AppRun
import com.garrerix.lxpk.Screen
import io.dcloud.uniapp.ui.view.UniImageView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/** The preview of a finished picture, opened from the records: saved, and shared to the five targets. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class PreviewTest {
    @Test
    fun aFinishedPictureIsSavedAndShared() {
        // As a member the user gets no popup over 生成记录.
        val (index, uid) = launchLoggedIn("13800000019", vipType = 3)
        // This is the record the record page lists as 黑白大片.
        AppRun.backend.make(uid, 103, facePhoto())
        Screen.tap(index.window.decorView, "生成记录")
        val record = AppRun.openStarted(index)
        Screen.tap(record.window.decorView, "黑白大片")
        val preview = AppRun.openStarted(record)
        AppRun.waitFor(preview.window.decorView, "黑白大片")
        // The picture: the backend's processed copy of the 300x400 face (the share icons are small placeholders).
        AppRun.waitFor { AppRun.onMain { Screen.views(preview.window.decorView, UniImageView::class.java).any { (it.drawable as? BitmapDrawable)?.bitmap?.let { b -> b.width == 300 && b.height == 400 } == true } } }
        assertEquals("保存成功\n请到相册查看", AppRun.toastAfter { Screen.tap(preview.window.decorView, "保存") })
        // On a device without the share apps: Douyin's answer, Kuaishou's market page, WeChat's
        // "not installed" for chats and moments, and the system's share sheet.
        val share = shareRow(preview)
        // Each call removes and returns the oldest started activity, so a wait skips past the
        // pages started before.
        fun started() = AppRun.onMain { shadowOf(preview).nextStartedActivity }
        Screen.tapView(preview.window.decorView, share[0])
        AppRun.waitFor { started()?.component?.className?.endsWith("DouYinEntryActivity") == true }
        Screen.tapView(preview.window.decorView, share[1])
        AppRun.waitFor { started()?.action == Intent.ACTION_VIEW }
        for (wx in share.slice(2..3)) {
            // Reset so that the second tap's toast is not the first one left over.
            AppRun.onMain { org.robolectric.shadows.ShadowToast.reset() }
            assertEquals("微信未安装", AppRun.toastAfter { Screen.tapView(preview.window.decorView, wx) })
        }
        Screen.tapView(preview.window.decorView, share[4])
        AppRun.waitFor { started()?.action == Intent.ACTION_CHOOSER }
        // Saving and sharing add no record.
        assertEquals(1, AppRun.backend.records(uid).size)
    }
}
