/*
 * Tests ShareSdk's shares to WeChat, Douyin, Kuaishou and Xiaohongshu. start() builds a page
 * activity, inits the SDK with it and writes a 64×48 PNG before each test. A target app counts as
 * installed only once install() registers its package with the shadow package manager. started()
 * gathers the intents a share launched, and read() opens each content URI to compare its bytes
 * with the source file. Results that arrive later are awaited with AppRun.runUntil on log tags, or
 * checked through the latest toast.
 */
package uts.sdk.modules.shareSdk

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import com.garrerix.lxpk.AppRun
import com.garrerix.lxpk.douyinapi.DouYinEntryActivity
import io.dcloud.uniapp.appframe.activity.UniPageActivity
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import unnamed.WXEntryActivity

/** shareSdk as the app calls it: init with the engine's activity, then a share of a file the app made. */
@RunWith(RobolectricTestRunner::class)
class ShareSdkTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var sdk: ShareSdk
    private lateinit var photo: File

    @Before
    fun start() {
        val activity = Robolectric.buildActivity(UniPageActivity::class.java).setup().get()
        sdk = ShareSdk()
        sdk.init(activity, true)
        photo = File(app.cacheDir, "photo.png")
        // The 64-pixel width is what the WeChat test checks after decoding the image bytes.
        val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 150, 120)) }
        photo.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * The installed package needs an ApplicationInfo with the same package name.
     */
    private fun install(name: String) {
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = name
            applicationInfo = ApplicationInfo().apply { packageName = name }
        })
    }

    /** The activities started, in order, once the share's file copy has run (Robolectric hands out the latest first). */
    private fun started(count: Int): List<Intent> {
        val intents = ArrayList<Intent>()
        AppRun.runUntil {
            // Drains every intent recorded so far until nextStartedActivity gives null, and puts
            // each batch back in start order.
            intents.addAll(generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed())
            // Stops at count or more, so the list may be longer; callers use only the first
            // entries.
            intents.size >= count
        }
        return intents
    }

    /**
     * Reads through the content resolver, so the URI's provider must serve the shared copy.
     */
    private fun read(uri: String) = app.contentResolver.openInputStream(Uri.parse(uri))!!.use { it.readBytes() }

    @Test
    fun weChatPictureGoesToWeChatAndItsAnswerReachesTheListener() {
        // Before WeChat is installed, the share stops with a toast and starts nothing.
        sdk.shareImageWithWx(ShareOption(photo.path, "我的写真", scene = Scene.Timeline))
        assertEquals("微信未安装", ShadowToast.getTextOfLatestToast())

        install("com.tencent.mm")
        sdk.shareImageWithWx(ShareOption(photo.path, "我的写真", scene = Scene.Timeline))
        assertEquals("开始分享", ShadowToast.getTextOfLatestToast())
        val (toWeChat, answer) = started(2)
        assertEquals("com.tencent.mm", toWeChat.`package`)
        // Scene.Timeline goes to WeChat as scene 1, and Scene.Session in the video test below goes
        // as 0.
        assertEquals(1, toWeChat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1))
        val image = toWeChat.getByteArrayExtra("_wximageobject_imageData")!!
        assertEquals(64, BitmapFactory.decodeByteArray(image, 0, image.size).width)

        // The second intent answers the app's WeChat entry activity; starting it makes that
        // activity finish and show the success toast.
        assertEquals("com.garrerix.lxpk.wxapi.WXEntryActivity", answer.component!!.className)
        val entry = Robolectric.buildActivity(WXEntryActivity::class.java, answer).setup().get()
        assertTrue(entry.isFinishing)
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun weChatVideoFileIsGrantedToWeChat() {
        // 2048 bytes counting 0..255 and wrapping, so a truncated or reordered copy fails the
        // comparison below.
        val clip = File(app.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(2048) { it.toByte() }) }
        install("com.tencent.mm")
        sdk.shareVideoWithWx(ShareOption(clip.path, "我的视频", scene = Scene.Session))
        val toWeChat = started(1)[0]
        assertEquals(0, toWeChat.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1))
        assertEquals("我的视频", toWeChat.getStringExtra("_wxobject_title"))
        val path = toWeChat.getStringExtra("_wxvideofileobject_filePath")!!
        // The path handed to WeChat is a content URI under the wechatShare provider's
        // share/shareData/ folder, named with the source file's name.
        assertTrue(path, path.startsWith("content://com.garrerix.lxpk.wechatShare/share/shareData/") && path.endsWith("_clip.mp4"))
        assertArrayEquals(clip.readBytes(), read(path))
    }

    @Test
    fun douyinGetsTheGrantedPictureAndAnswersTheEntryActivity() {
        install("com.ss.android.ugc.aweme")
        sdk.shareImageWithDy(ShareOption(photo.path, "我的写真"))
        // Douyin gets the picture first, then the app's Douyin entry activity gets the answer.
        val (toDouyin, answer) = started(2)
        assertEquals("com.ss.android.ugc.aweme", toDouyin.`package`)
        assertEquals("我的写真", toDouyin.getStringExtra("_douyin_open_title"))
        val path = toDouyin.getStringArrayListExtra("_douyin_open_image_paths")!!.single()
        assertTrue(path, path.startsWith("content://com.garrerix.lxpk.fileprovider/share/shareData/"))
        assertArrayEquals(photo.readBytes(), read(path))

        val entry = Robolectric.buildActivity(DouYinEntryActivity::class.java, answer).setup().get()
        assertTrue(entry.isFinishing)
        // The entry activity logs the answer's codes; 0 and 0 with no message come from the
        // installed case.
        assertEquals("errorCode=0 subErrorCode=0 errorMsg=null", ShadowLog.getLogsForTag("DouYinEntryActivity").last().msg)
    }

    @Test
    fun douyinNotInstalledAnswersTheEntryActivity() {
        // With Douyin missing, the only intent started is the answer, which carries errorCode -5.
        sdk.shareVideoWithDy(ShareOption(photo.path, "我的写真"))
        val answer = started(1)[0]
        assertEquals("com.garrerix.lxpk.douyinapi.DouYinEntryActivity", answer.component!!.className)
        val entry = Robolectric.buildActivity(DouYinEntryActivity::class.java, answer).setup().get()
        assertTrue(entry.isFinishing)
        assertEquals("errorCode=-5 subErrorCode=0 errorMsg=Douyin is not installed",
            ShadowLog.getLogsForTag("DouYinEntryActivity").last().msg)
    }

    @Test
    fun kuaishouGetsTheGrantedPicture() {
        install("com.smile.gifmaker")
        sdk.shareImageWithKs(ShareOption(photo.path, "写真"))
        val toKuaishou = started(1)[0]
        assertEquals("com.smile.gifmaker", toKuaishou.`package`)
        assertEquals("写真", toKuaishou.getStringExtra("kwai_media_tag"))
        val path = toKuaishou.getStringArrayListExtra("kwai_media_assets")!!.single()
        // Kuaishou's URI comes from the separate ksfileprovider authority, not the fileprovider
        // that Douyin uses.
        assertTrue(path, path.startsWith("content://com.garrerix.lxpk.ksfileprovider/share/shareData/"))
        assertArrayEquals(photo.readBytes(), read(path))
        // Waits until the SDK logs the Kuaishou result with errorCode 1.
        AppRun.runUntil { ShadowLog.getLogsForTag("SHARE_SDK").any { it.msg.startsWith("errorCode=1,") } }
    }

    @Test
    fun kuaishouNotInstalledOpensTheMarket() {
        sdk.shareImageWithKs(ShareOption(photo.path, "写真"))
        // With Kuaishou missing, the share opens its market page, and the SDK logs errorCode
        // -1006.
        assertEquals("market://details?id=com.smile.gifmaker", started(1)[0].dataString)
        AppRun.runUntil { ShadowLog.getLogsForTag("SHARE_SDK").any { it.msg.startsWith("errorCode=-1006,") } }
    }

    @Test
    fun xiaohongshuGetsTheGrantedPicture() {
        install("com.xingin.xhs")
        sdk.shareImageWithXhs(ShareOption(photo.path, "写真", title = "我的写真"))
        val toXhs = started(1)[0]
        assertEquals("com.xingin.xhs", toXhs.`package`)
        assertEquals("我的写真", toXhs.getStringExtra("xhs_note_title"))
        // Xiaohongshu gets Uri objects rather than strings, so the first one is converted back to
        // text before reading.
        val uri = toXhs.getParcelableArrayListExtra<Uri>("xhs_note_media")!!.single()
        assertArrayEquals(photo.readBytes(), read(uri.toString()))
        AppRun.runUntil { ShadowLog.getLogsForTag("xhs").any { it.msg == "onSuccess: 分享成功！！！" } }
    }

    @Test
    fun xiaohongshuNotInstalledAnswersTheCallback() {
        sdk.shareImageWithXhs(ShareOption(photo.path, "写真", title = "我的写真"))
        // With Xiaohongshu missing, the share ends in the onError callback, whose message names
        // the missing app.
        AppRun.runUntil { ShadowLog.getLogsForTag("xhs").any { it.msg.startsWith("onError: 分享失败!!") && "Xiaohongshu is not installed" in it.msg } }
    }
}
