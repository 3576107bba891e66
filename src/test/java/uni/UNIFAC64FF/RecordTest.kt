/*
 * Fills the test backend with three records for a VIP user and drives the record page over them:
 * status texts, selection, deletion and remaking a failed video. Going by the pairs asserted here,
 * the backend lists records as title and status, where 0 is in progress, 1 done and 2 failed.
 * Remaking goes through the select page, a camera permission request and a camera result that the
 * test fakes. It ends with a new record at status 0, which finishVideos turns to 1.
 */
package uni.UNIFAC64FF

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.MediaStore
import io.dcloud.uniapp.ui.component.CheckboxComponent
import com.garrerix.lxpk.AppRun
import com.garrerix.lxpk.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/** The record page: records by status, managed and deleted, a failed video made again from a camera photo. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class RecordTest {
    @Test
    fun recordsShowTheirStatusAndAreDeletedAfterAConfirm() {
        val (index, uid) = launchLoggedIn("13800000017", vipType = 3)
        AppRun.backend.make(uid, 101, facePhoto())
        AppRun.backend.make(uid, 301, facePhoto())
        AppRun.backend.make(uid, 302, "not a picture".toByteArray())
        Screen.tap(index.window.decorView, "生成记录")
        val record = AppRun.openStarted(index)
        AppRun.waitFor(record.window.decorView, "镜头推进")
        val texts = AppRun.onMain { Screen.texts(record.window.decorView) }
        assertTrue(texts.containsAll(listOf("漫画脸", "微笑动起来", "视频正在生成中，\n 请稍后查看。", "视频生成失败，\n请重新生成")))
        Screen.tap(record.window.decorView, "管理")
        // Nothing selected: a toast, no confirm.
        assertEquals("请先选择图片", AppRun.toastAfter { Screen.tap(record.window.decorView, "删除") })
        // In manage mode there is one box per record plus one more, the last, which 全选 uses; three
        // records give four boxes.
        AppRun.waitFor { AppRun.onMain { Screen.views(record.window.decorView, CheckboxComponent.Box::class.java).size == 4 } }
        val boxes = AppRun.onMain { Screen.views(record.window.decorView, CheckboxComponent.Box::class.java) }
        // boxes[1] is the second record, 微笑动起来, which the assertion below finds deleted.
        Screen.tapView(record.window.decorView, boxes[1])
        Screen.tap(record.window.decorView, "删除")
        AppRun.waitFor(record.window.decorView, "是否确认删除？删除后将无法恢复")
        Screen.tap(record.window.decorView, "确认")
        AppRun.waitFor { AppRun.backend.records(uid).size == 2 }
        assertEquals(listOf("漫画脸" to 1, "镜头推进" to 2), AppRun.backend.records(uid))
        // 全选 checks every record.
        Screen.tap(record.window.decorView, "管理")
        AppRun.waitFor { AppRun.onMain { Screen.views(record.window.decorView, CheckboxComponent.Box::class.java).size == 3 } }
        val left = AppRun.onMain { Screen.views(record.window.decorView, CheckboxComponent.Box::class.java) }
        Screen.tapView(record.window.decorView, left.last())
        // Tapping the last box checks every box, itself included.
        AppRun.waitFor { AppRun.onMain { left.all { it.checked } } }
        Screen.tap(record.window.decorView, "取消")
        // A failed video goes back to the select page to be made again: a record that stays
        // "生成中" until the backend finishes the video.
        Screen.tap(record.window.decorView, "镜头推进")
        val select = AppRun.openStarted(record)
        // Opening the select page finishes the record page.
        assertTrue(AppRun.onMain { record.isFinishing })
        Screen.tap(select.window.decorView, "免费体验")
        Screen.tap(select.window.decorView, "拍照")
        Screen.tap(select.window.decorView, "我同意")
        // The camera: the user allows it, and it takes the photo into the file the app gave it.
        AppRun.waitFor { AppRun.onMain { shadowOf(select).lastRequestedPermission != null } }
        // Grants CAMERA, then answers the app's latest permission request as the system would,
        // with the same request code.
        AppRun.onMain {
            val ask = shadowOf(select).lastRequestedPermission
            shadowOf(select.application).grantPermissions(Manifest.permission.CAMERA)
            select.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        }
        AppRun.waitFor { AppRun.onMain { shadowOf(select).peekNextStartedActivityForResult()?.intent?.action == MediaStore.ACTION_IMAGE_CAPTURE } }
        val camera = AppRun.onMain { shadowOf(select).nextStartedActivityForResult }
        // The app names the file that the camera must write. The test writes a JPEG there and
        // returns RESULT_OK with no data, so the photo can only come from that Uri.
        val photo = camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        AppRun.onMain { select.contentResolver.openOutputStream(photo)!!.use { it.write(facePhoto()) } }
        AppRun.onMain { shadowOf(select).receiveResult(camera.intent, Activity.RESULT_OK, null) }
        AppRun.waitFor { AppRun.onMain { ShadowDialog.getLatestDialog()?.let { it.isShowing && Screen.texts(it.window!!.decorView).let { t -> "确定" in t && t.any { m -> m.startsWith("视频生成中") } } } == true } }
        Screen.tap(ShadowDialog.getLatestDialog().window!!.decorView, "确定")
        AppRun.waitFor { AppRun.onMain { select.isFinishing } }
        // The remake adds a new record at status 0 and keeps the failed one.
        assertEquals(listOf("漫画脸" to 1, "镜头推进" to 2, "镜头推进" to 0), AppRun.backend.records(uid))
        AppRun.backend.finishVideos()
        assertEquals("镜头推进" to 1, AppRun.backend.records(uid).last())
    }
}
