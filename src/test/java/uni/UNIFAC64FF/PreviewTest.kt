package uni.UNIFAC64FF

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import com.garrerix.lxpk.AppRun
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
        val (index, uid) = launchLoggedIn("13800000019", vipType = 3)
        AppRun.backend.make(uid, 103, facePhoto())
        tap(index, "生成记录")
        val record = AppRun.openStarted(index)
        tap(record, "黑白大片")
        val preview = AppRun.openStarted(record)
        shows(preview, "黑白大片")
        // The picture: the backend's processed copy of the 300x400 face (the share icons are small placeholders).
        waitFor { AppRun.onMain { views(preview.window.decorView, UniImageView::class.java).any { (it.drawable as? BitmapDrawable)?.bitmap?.let { b -> b.width == 300 && b.height == 400 } == true } } }
        tap(preview, "保存")
        toasted("保存成功\n请到相册查看")
        // On a device without the share apps: Douyin's answer, Kuaishou's market page, WeChat's
        // "not installed" for chats and moments, and the system's share sheet.
        val share = shareRow(preview)
        fun started() = AppRun.onMain { shadowOf(preview).nextStartedActivity }
        tapView(preview, share[0])
        waitFor { started()?.component?.className?.endsWith("DouYinEntryActivity") == true }
        tapView(preview, share[1])
        waitFor { started()?.action == Intent.ACTION_VIEW }
        for (wx in share.slice(2..3)) {
            AppRun.onMain { org.robolectric.shadows.ShadowToast.reset() }
            tapView(preview, wx)
            toasted("微信未安装")
        }
        tapView(preview, share[4])
        waitFor { started()?.action == Intent.ACTION_CHOOSER }
        assertEquals(1, AppRun.backend.records(uid).size)
    }
}
