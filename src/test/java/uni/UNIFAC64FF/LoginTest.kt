package uni.UNIFAC64FF

import android.Manifest
import android.app.Activity
import android.content.Context
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.garrerix.lxpk.AppRun
import com.garrerix.lxpk.AppRun.onMain
import com.garrerix.lxpk.AppRun.runUntil
import com.garrerix.lxpk.Screen
import com.g.gysdk.dcloud.LoginActivity
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.ui.component.CheckboxComponent
import io.dcloud.uniapp.ui.view.input.UniEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import io.dcloud.uts.UTSJSONObject
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uts.sdk.modules.DCloudUniVerify.UniVerifyManagerLoginOptions
import uts.sdk.modules.DCloudUniVerify.UniVerifyManagerLoginSuccess
import uts.sdk.modules.DCloudUniVerify.getUniverifyManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowToast

/** The login gate, one-key login and SMS login, from the program's start. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
// A phone's height: on the default 470dp screen the login pages' agreement row lies below the window.
@Config(qualifiers = "h780dp")
class LoginTest {
    private fun texts(a: Activity) = onMain { Screen.texts(a.window.decorView) }

    private fun <T : View> views(v: View, type: Class<T>): List<T> =
        (if (type.isInstance(v)) listOf(type.cast(v)) else emptyList()) +
            if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it), type) } else emptyList()

    /** A finger's tap at the middle of the view. */
    private fun tap(a: Activity, view: View) = onMain {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val now = android.os.SystemClock.uptimeMillis()
        a.window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        a.window.decorView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    private fun tapText(a: Activity, text: String) = onMain { Screen.tap(a.window.decorView, text) }

    private fun tick(a: Activity) = tap(a, onMain { views(a.window.decorView, CheckboxComponent.Box::class.java).single() })

    private fun type(a: Activity, field: Int, text: String) = onMain {
        views(a.window.decorView, UniEditText::class.java)[field].apply { requestFocus(); setText(text) }
    }

    private fun toastAfter(action: () -> Unit): String {
        val before = ShadowToast.shownToastCount()
        action()
        runUntil { ShadowToast.shownToastCount() > before }
        return ShadowToast.getTextOfLatestToast().toString()
    }

    /** From the index page: 立即订阅 on the subscribe popup, which goes through the login gate. */
    private fun openGate(): Activity {
        val index = AppRun.launchToIndex()
        runUntil { texts(index).contains("立即订阅") }
        val toast = toastAfter { tapText(index, "立即订阅") }
        assertEquals("根据政策要求您需要先绑定信息才能使用合成生成内容服务", toast)
        return AppRun.openStarted(index)
    }

    /** Logged in: the relaunched index page, with the uid of the backend's user of that phone stored. */
    private fun assertLoggedIn(page: Activity, phone: String) {
        runUntil { getStorageSync("isLogin") == true }
        val index = AppRun.openStarted(page)
        runUntil { texts(index).contains("生成记录") }
        assertEquals(AppRun.backend.uidOf(phone), getStorageSync("uid"))
    }

    @Test
    fun withNoSimNumberTheGateLeadsToSmsLogin() {
        val page = openGate()
        runUntil { texts(page).contains("获取验证码") }
        assertEquals("请先同意用户协议和隐私政策", toastAfter { tapText(page, "获取验证码") })
        tick(page)
        type(page, 0, "1381234")
        assertEquals("请正确输入手机号", toastAfter { tapText(page, "获取验证码") })
        type(page, 0, "13912345678")
        tapText(page, "获取验证码")
        runUntil { texts(page).contains("秒后重新发送") }
        val code = AppRun.backend.smsCode("13912345678")!!
        type(page, 1, if (code == "0000") "1111" else "0000")
        assertEquals("验证码错误", toastAfter { tapText(page, "立即登录") })
        type(page, 1, code)
        tapText(page, "立即登录")
        assertLoggedIn(page, "13912345678")
    }

    /** The SIM's line number, as the telephony manager gives it to an app with the phone permissions. */
    private fun simNumber(number: String) {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS)
        shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setLine1Number(number)
    }

    @Test
    fun withASimNumberTheGateOffersOneKeyLogin() {
        simNumber("+8613812341234")
        val page = openGate()
        runUntil { texts(page).contains("138****1234") }
        assertTrue(texts(page).containsAll(listOf("中国移动提供认证服务", "《中国移动认证服务条款》")))
        assertEquals("请同意服务条款", toastAfter { tapText(page, "本机号码一键登录") })
        tick(page)
        tapText(page, "本机号码一键登录")
        assertLoggedIn(page, "13812341234")
    }

    @Test
    fun aFailedOneKeyLoginGoesOnToSmsLogin() {
        // A number that no carrier serves: pre-login finds no operator, so the page cannot show its slogan.
        simNumber("8612345")
        val page = openGate()
        runUntil { texts(page).contains("本机号码一键登录") }
        tick(page)
        assertEquals("一键登录失败，正在跳转至普通登录页...", toastAfter { tapText(page, "本机号码一键登录") })
        runUntil { onMain { page.isFinishing } }
        val index = AppRun.openStarted(page)
        runUntil { texts(index).contains("获取验证码") }
    }

    @Test
    fun theSdkLoginScreenGivesTheCarrierToken() {
        simNumber("13812341234")
        val index = AppRun.launchToIndex()
        var result: UniVerifyManagerLoginSuccess? = null
        onMain { getUniverifyManager().login(UniVerifyManagerLoginOptions(success = { result = it })) }
        val intent = onMain { shadowOf(index).nextStartedActivity }
        val screen = onMain { Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get() }
        runUntil { texts(screen).containsAll(listOf("138****1234", "中国移动提供认证服务")) }
        val button = onMain { screen.findViewById<View>(com.g.gysdk.R.id.gy_dcloud_login) }
        assertEquals("请同意服务条款", toastAfter { tap(screen, button) })
        tap(screen, onMain { screen.findViewById<View>(com.g.gysdk.R.id.gy_dcloud_privacy_checkbox) })
        tap(screen, button)
        runUntil { result != null }
        // The app's backend takes the token for the SIM's number.
        val login = AppRun.await(http.post(RequestParam(Api.oneKeyLogin, UTSJSONObject(mapOf("access_token" to result!!.accessToken))))).getOrThrow()
        assertEquals(AppRun.backend.uidOf("13812341234"), (login as UTSJSONObject)["uid"])
    }
}
