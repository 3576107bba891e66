package uni.UNIFAC64FF

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.garrerix.lxpk.AppRun
import com.garrerix.lxpk.Screen
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The views under the root, depth first. */
internal fun views(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

/**
 * Whether a view in the window of the root shows the text in full: closed popups wait off screen,
 * opening ones grow from a point.
 */
internal fun onScreen(root: View, text: String): Boolean = views(root).any { v ->
    val at = IntArray(2).also { v.getLocationInWindow(it) }
    v !is ViewGroup && v.isShown && Screen.texts(v) == listOf(text) && at[0] in 0 until root.width && at[1] in 0 until root.height &&
        generateSequence(v) { it.parent as? View }.all { it.scaleX == 1f && it.scaleY == 1f }
}

/** Waits for the condition (checked on the main thread), with the main looper's clock going on: timers, transitions. */
internal fun waitUntil(condition: () -> Boolean) =
    AppRun.runUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); AppRun.onMain(condition) }

internal fun waitFor(root: View, text: String) = waitUntil { onScreen(root, text) }

/** The me tab as a user reaches it: the subscribe popup (shown to a user with no VIP) closed, then the fourth footer tab. */
internal fun openMe(index: Activity, popup: Boolean = true): View {
    val root = index.window.decorView
    if (popup) {
        waitFor(root, "暂不订阅")
        AppRun.onMain { Screen.tap(root, "暂不订阅") }
        AppRun.runUntil { AppRun.onMain { !onScreen(root, "暂不订阅") } }
    }
    AppRun.onMain { Screen.tapAt(root, root.width * 7 / 8f, root.height - 35f) }
    waitFor(root, "清理缓存")
    return root
}

/** What the app keeps after a sign-in on this device, set before the launch. */
internal fun signedIn(phone: String, vipType: Int = 0): String {
    AppRun.useBackend()
    val (uid, deviceId) = AppRun.backend.signedIn(phone, vipType)
    setUid(uid)
    setDeviceId(deviceId)
    setStorageSync("isLogin", true)
    return uid
}

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
@Config(qualifiers = "h640dp")
class MeTest {
    @Test
    fun aGuestSeesTheFreeTriesClearsTheCacheAndSetsRecommendations() {
        setStorageSync("isAgreeUpload", true)
        val root = openMe(AppRun.launchToIndex())
        for (text in listOf("点击登录", "3", "剩余试用次数", "会员VIP", "开通会员，所有功能免费用", "立即开通")) assertTrue(text, onScreen(root, text))

        // 清理缓存 asks first: 取消 keeps the storage, 确定 clears it.
        AppRun.onMain { Screen.tap(root, "清理缓存") }
        waitFor(root, "确定清除缓存吗?")
        AppRun.onMain { Screen.tap(root, "取消") }
        AppRun.runUntil { AppRun.onMain { !onScreen(root, "确定清除缓存吗?") } }
        assertEquals(true, getStorageSync("isAgreeUpload"))
        AppRun.onMain { Screen.tap(root, "清理缓存") }
        waitFor(root, "确定")
        AppRun.onMain { Screen.tap(root, "确定") }
        AppRun.runUntil { ShadowToast.getTextOfLatestToast() == "清理完成" }
        assertEquals("", getStorageSync("isAgreeUpload"))

        // The switch of 个性化推荐 stores the choice and says so.
        val switch = AppRun.onMain { views(root).filterIsInstance<android.widget.Switch>().single() }
        AppRun.onMain { val at = IntArray(2).also { switch.getLocationInWindow(it) }; Screen.tapAt(root, at[0] + switch.width / 2f, at[1] + switch.height / 2f) }
        AppRun.runUntil { ShadowToast.getTextOfLatestToast() == "个性化推荐已打开" }
        assertEquals(true, getStorageSync("person"))
        assertTrue(AppRun.onMain { switch.isChecked })
    }

    @Test
    fun aSignedInMemberSeesThePhoneAndSignsOutInTheAccount() {
        signedIn("13800138000", 3)
        val index = AppRun.launchToIndex()
        val root = openMe(index, popup = false)
        waitFor(root, "13800138000")
        for (text in listOf("永久会员", "已开通会员，所有功能免费用")) assertTrue(text, onScreen(root, text))
        for (text in listOf("剩余试用次数", "立即开通", "会员VIP")) assertFalse(text, onScreen(root, text))

        AppRun.onMain { Screen.tap(root, "13800138000") }
        val account = AppRun.openStarted(index)
        waitFor(account.window.decorView, "13800138000")
        AppRun.onMain { Screen.tap(account.window.decorView, "退出登录") }
        AppRun.runUntil { AppRun.onMain { account.isFinishing } }
        waitFor(root, "点击登录")
        assertEquals(false, getStorageSync("isLogin"))
    }

    @Test
    fun cancellingTheAccountAsksFirstThenCancelsItOnTheServerAndLeaves() {
        val uid = signedIn("13900139000")
        val index = AppRun.launchToIndex()
        val root = openMe(index)
        waitFor(root, "13900139000")
        AppRun.onMain { Screen.tap(root, "13900139000") }
        val account = AppRun.openStarted(index)
        val page = account.window.decorView
        waitFor(page, "注销账号")
        AppRun.onMain { Screen.tap(page, "注销账号") }
        waitFor(page, "重要提醒")
        AppRun.onMain { Screen.tap(page, "取消") }
        AppRun.runUntil { AppRun.onMain { !onScreen(page, "重要提醒") } }
        assertFalse(AppRun.backend.isCancelled(uid))

        AppRun.onMain { Screen.tap(page, "注销账号") }
        waitFor(page, "确认")
        AppRun.onMain { Screen.tap(page, "确认") }
        AppRun.runUntil { AppRun.onMain { account.isFinishing && index.isFinishing } }
        assertTrue(AppRun.backend.isCancelled(uid))
        assertEquals(false, getStorageSync("isLogin"))
    }
}
