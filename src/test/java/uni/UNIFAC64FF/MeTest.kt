/*
 * Drives the me tab along a guest's path and a signed-in user's path. openMe reaches the tab as a
 * user does: it closes the subscribe popup unless told not to, taps the fourth footer tab by its
 * position and waits for 清理缓存. A test passes popup = false for a user who gets no popup. After
 * each tap the tests check storage, the switch and the test backend.
 */
package uni.UNIFAC64FF

import android.app.Activity
import android.view.View
import com.garrerix.lxpk.AppRun
import com.garrerix.lxpk.Screen
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/** The me tab as a user reaches it: the subscribe popup (shown to a user with no VIP) closed, then the fourth footer tab. */
internal fun openMe(index: Activity, popup: Boolean = true): View {
    val root = index.window.decorView
    if (popup) closeSubscribePopup(root)
    // Four equal footer tabs put the fourth one's centre at 7/8 of the width, e.g. x = 280 on a
    // root 320 pixels wide; y is 35 pixels up from the bottom edge.
    AppRun.onMain { Screen.tapAt(root, root.width * 7 / 8f, root.height - 35f) }
    AppRun.waitFor(root, "清理缓存")
    return root
}

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
@Config(qualifiers = "h640dp")
class MeTest {
    @Test
    fun aGuestSeesTheFreeTriesClearsTheCacheAndSetsRecommendations() {
        // A stored value that the cancel must keep and the cache clear must remove.
        setStorageSync("isAgreeUpload", true)
        val root = openMe(AppRun.launchToIndex())
        for (text in listOf("点击登录", "3", "剩余试用次数", "会员VIP", "开通会员，所有功能免费用", "立即开通")) assertNotNull(text, Screen.onScreen(root, text))

        // 清理缓存 asks first: 取消 keeps the storage, 确定 clears it.
        Screen.tap(root, "清理缓存")
        AppRun.waitFor(root, "确定清除缓存吗?")
        Screen.tap(root, "取消")
        AppRun.waitFor { Screen.onScreen(root, "确定清除缓存吗?") == null }
        assertEquals(true, getStorageSync("isAgreeUpload"))
        Screen.tap(root, "清理缓存")
        Screen.tap(root, "确定")
        AppRun.runUntil { ShadowToast.getTextOfLatestToast() == "清理完成" }
        // A cleared key reads back as an empty string, not as null.
        assertEquals("", getStorageSync("isAgreeUpload"))

        // The switch of 个性化推荐 stores the choice and says so.
        val switch = AppRun.onMain { Screen.views(root, android.widget.Switch::class.java).single() }
        Screen.tapView(root, switch)
        AppRun.runUntil { ShadowToast.getTextOfLatestToast() == "个性化推荐已打开" }
        assertEquals(true, getStorageSync("person"))
        assertTrue(AppRun.onMain { switch.isChecked })
    }

    @Test
    fun aSignedInMemberSeesThePhoneAndSignsOutInTheAccount() {
        // With vipType 3 the user sees 永久会员 and gets no subscribe popup, hence popup = false
        // below.
        val (index) = launchLoggedIn("13800138000", vipType = 3)
        val root = openMe(index, popup = false)
        AppRun.waitFor(root, "13800138000")
        for (text in listOf("永久会员", "已开通会员，所有功能免费用")) assertNotNull(text, Screen.onScreen(root, text))
        // The texts shown to users without VIP are absent for a member.
        for (text in listOf("剩余试用次数", "立即开通", "会员VIP")) assertNull(text, Screen.onScreen(root, text))

        Screen.tap(root, "13800138000")
        val account = AppRun.openStarted(index)
        AppRun.waitFor(account.window.decorView, "13800138000")
        Screen.tap(account.window.decorView, "退出登录")
        AppRun.runUntil { AppRun.onMain { account.isFinishing } }
        AppRun.waitFor(root, "点击登录")
        assertEquals(false, getStorageSync("isLogin"))
    }

    @Test
    fun cancellingTheAccountAsksFirstThenCancelsItOnTheServerAndLeaves() {
        val (index, uid) = launchLoggedIn("13900139000")
        val root = openMe(index)
        Screen.tap(root, "13900139000")
        val account = AppRun.openStarted(index)
        val page = account.window.decorView
        Screen.tap(page, "注销账号")
        AppRun.waitFor(page, "重要提醒")
        Screen.tap(page, "取消")
        AppRun.waitFor { Screen.onScreen(page, "重要提醒") == null }
        // 取消 leaves the account active on the backend.
        assertFalse(AppRun.backend.isCancelled(uid))

        Screen.tap(page, "注销账号")
        Screen.tap(page, "确认")
        // Confirming closes both the account page and the index page under it.
        AppRun.runUntil { AppRun.onMain { account.isFinishing && index.isFinishing } }
        assertTrue(AppRun.backend.isCancelled(uid))
        assertEquals(false, getStorageSync("isLogin"))
    }
}
