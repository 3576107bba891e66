package uni.UNIFAC64FF

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.garrerix.lxpk.AppRun
import io.dcloud.uniapp.extapi.getStorageSync
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.io.File

/** The select page: a face picked from the album makes a picture from the template, which is saved and shared. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class SelectTest {
    @Test
    fun aPickedFaceMakesAPictureThatIsSavedAndShared() {
        val (index, uid) = launchLoggedIn("13800000015")
        closeSubscribePopup(index)
        tap(index, "立即制作")
        val select = AppRun.openStarted(index)
        tap(select, "免费体验 (剩余3次)")
        tap(select, "从相册选择")
        // (The activities started so far, the pages included, are no picker.)
        AppRun.onMain { while (shadowOf(select).nextStartedActivityForResult != null) Unit }
        // The consent before the first upload: refused, nothing is picked and no answer is stored.
        tap(select, "取消")
        assertNull(AppRun.onMain { shadowOf(select).peekNextStartedActivityForResult() })
        assertEquals("", getStorageSync("isAgreeUpload"))
        tap(select, "从相册选择")
        tap(select, "我同意")
        assertEquals(true, getStorageSync("isAgreeUpload"))
        // The system picker, and the user's pick.
        AppRun.runUntil { AppRun.onMain { shadowOf(select).peekNextStartedActivityForResult() != null } }
        val picker = AppRun.onMain { shadowOf(select).nextStartedActivityForResult }
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val face = File(select.cacheDir, "face.jpg").apply { writeBytes(facePhoto()) }
        AppRun.onMain { shadowOf(select).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(face))) }
        toasted("生成成功")
        shows(select, "再次制作")
        assertEquals(listOf("漫画脸" to 1), AppRun.backend.records(uid))
        assertEquals(2, AppRun.backend.freeTries(uid))
        shows(select, "正在免费体验，剩余2次！")
        // 保存: the picture goes into the device's pictures.
        tap(select, "保存")
        toasted("保存成功\n请到相册查看")
        val saved = shadowOf(select.contentResolver).insertStatements.single { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }
        assertEquals(Environment.DIRECTORY_PICTURES, saved.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertEquals("image/jpeg", saved.contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        // The share row: Douyin answers the app's entry activity.
        val share = shareRow(select)
        tapView(select, share[0])
        AppRun.runUntil { AppRun.onMain { shadowOf(select).nextStartedActivity?.component?.className?.endsWith("DouYinEntryActivity") == true } }
        // 再次制作: back to the template and the button.
        tap(select, "再次制作")
        shows(select, "免费体验 (剩余2次)")
    }

    @Test
    fun withNoTriesLeftTheSubscribePromptLeadsToVipWhereAnUnpaidOrderChangesNothing() {
        val (index, uid) = launchLoggedIn("13800000016", freeNum = 0)
        closeSubscribePopup(index)
        tap(index, "立即制作")
        val select = AppRun.openStarted(index)
        tap(select, "免费体验 (剩余0次)")
        tap(select, "立即订阅")
        val vip = AppRun.openStarted(select)
        shows(vip, "年度会员")
        tap(vip, "立即开通 ¥19.9")
        toasted("请先阅读并同意《会员服务协议》")
        tap(vip, "我已阅读并同意")
        tap(vip, "年度会员")
        tap(vip, "支付宝")
        tap(vip, "立即开通 ¥98")
        toasted("支付未完成")
        assertEquals(0, AppRun.backend.vipType(uid))
    }
}
