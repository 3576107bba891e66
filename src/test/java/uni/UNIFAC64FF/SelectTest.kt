/*
 * Drives the select page for a logged-in user: a free try with the album and the upload consent,
 * then the paid path when no tries are left. The album pick is faked by answering the picker
 * intent with a JPEG file's Uri. After each step the test checks the backend's records and free
 * tries, the stored isAgreeUpload and the content resolver's inserts. The second test goes from
 * the select page to the VIP page and checks that an unpaid order leaves the user's VIP type
 * unchanged.
 */
package uni.UNIFAC64FF

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.garrerix.lxpk.AppRun
import com.garrerix.lxpk.Screen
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
        closeSubscribePopup(index.window.decorView)
        Screen.tap(index.window.decorView, "立即制作")
        val select = AppRun.openStarted(index)
        // The button's label carries the free tries, which launchLoggedIn sets to 3 by default.
        Screen.tap(select.window.decorView, "免费体验 (剩余3次)")
        Screen.tap(select.window.decorView, "从相册选择")
        // (The activities started so far, the pages included, are no picker.)
        AppRun.onMain { while (shadowOf(select).nextStartedActivityForResult != null) Unit }
        // The consent before the first upload: refused, nothing is picked and no answer is stored.
        Screen.tap(select.window.decorView, "取消")
        assertNull(AppRun.onMain { shadowOf(select).peekNextStartedActivityForResult() })
        // Refusing stores nothing: the key still reads as an empty string.
        assertEquals("", getStorageSync("isAgreeUpload"))
        Screen.tap(select.window.decorView, "从相册选择")
        Screen.tap(select.window.decorView, "我同意")
        assertEquals(true, getStorageSync("isAgreeUpload"))
        // The system picker, and the user's pick.
        AppRun.runUntil { AppRun.onMain { shadowOf(select).peekNextStartedActivityForResult() != null } }
        val picker = AppRun.onMain { shadowOf(select).nextStartedActivityForResult }
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        val face = File(select.cacheDir, "face.jpg").apply { writeBytes(facePhoto()) }
        // The pick is answered with a file Uri in the result's data, in the form a picker returns
        // it.
        assertEquals("生成成功", AppRun.toastAfter { AppRun.onMain { shadowOf(select).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(face))) } })
        AppRun.waitFor(select.window.decorView, "再次制作")
        assertEquals(listOf("漫画脸" to 1), AppRun.backend.records(uid))
        // One try is used, so 3 becomes 2, and the page says so below.
        assertEquals(2, AppRun.backend.freeTries(uid))
        AppRun.waitFor(select.window.decorView, "正在免费体验，剩余2次！")
        // 保存: the picture goes into the device's pictures.
        assertEquals("保存成功\n请到相册查看", AppRun.toastAfter { Screen.tap(select.window.decorView, "保存") })
        // Exactly one insert goes into the external images table, or single() throws.
        val saved = shadowOf(select.contentResolver).insertStatements.single { it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI }
        assertEquals(Environment.DIRECTORY_PICTURES, saved.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        assertEquals("image/jpeg", saved.contentValues.getAsString(MediaStore.MediaColumns.MIME_TYPE))
        // The share row: Douyin answers the app's entry activity.
        val share = shareRow(select)
        Screen.tapView(select.window.decorView, share[0])
        AppRun.runUntil { AppRun.onMain { shadowOf(select).nextStartedActivity?.component?.className?.endsWith("DouYinEntryActivity") == true } }
        // 再次制作: back to the template and the button.
        Screen.tap(select.window.decorView, "再次制作")
        // The button now shows the two tries left.
        AppRun.waitFor(select.window.decorView, "免费体验 (剩余2次)")
    }

    @Test
    fun withNoTriesLeftTheSubscribePromptLeadsToVipWhereAnUnpaidOrderChangesNothing() {
        // freeNum = 0, so the try button leads to the subscribe prompt.
        val (index, uid) = launchLoggedIn("13800000016", freeNum = 0)
        closeSubscribePopup(index.window.decorView)
        Screen.tap(index.window.decorView, "立即制作")
        val select = AppRun.openStarted(index)
        Screen.tap(select.window.decorView, "免费体验 (剩余0次)")
        Screen.tap(select.window.decorView, "立即订阅")
        val vip = AppRun.openStarted(select)
        AppRun.waitFor(vip.window.decorView, "年度会员")
        // With the agreement not yet ticked, the first plan's button is refused.
        assertEquals("请先阅读并同意《会员服务协议》", AppRun.toastAfter { Screen.tap(vip.window.decorView, "立即开通 ¥19.9") })
        Screen.tap(vip.window.decorView, "我已阅读并同意")
        Screen.tap(vip.window.decorView, "年度会员")
        Screen.tap(vip.window.decorView, "支付宝")
        // Picking 年度会员 changes the price to ¥98. With no payment completed, the app says 支付未完成 and
        // the backend's VIP type stays 0.
        assertEquals("支付未完成", AppRun.toastAfter { Screen.tap(vip.window.decorView, "立即开通 ¥98") })
        assertEquals(0, AppRun.backend.vipType(uid))
    }
}
