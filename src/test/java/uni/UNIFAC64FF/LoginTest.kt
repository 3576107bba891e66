/*
 * Runs the app under Robolectric from its first page into the login flows and checks each outcome
 * against the test backend. openGate launches the index page, taps 立即订阅 on its popup, checks the
 * gate's toast and returns the page that the tap started. Which login page that is depends on the
 * SIM state, so simNumber is called before openGate. The small helpers read texts, tick the single
 * agreement box and fill inputs on the main thread. assertLoggedIn ends each login test: it waits
 * for isLogin, follows the relaunched index page and compares the stored uid with the backend's
 * uid for that phone.
 */
package uni.UNIFAC64FF

import android.Manifest
import android.app.Activity
import android.content.Context
import android.telephony.TelephonyManager
import android.view.View
import com.garrerix.lxpk.AppRun
import com.garrerix.lxpk.AppRun.onMain
import com.garrerix.lxpk.AppRun.runUntil
import com.garrerix.lxpk.AppRun.toastAfter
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

/** The login gate, one-key login and SMS login, from the program's start. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
// A phone's height: on the default 470dp screen the login pages' agreement row lies below the window.
@Config(qualifiers = "h780dp")
class LoginTest {
    private fun texts(a: Activity) = onMain { Screen.texts(a.window.decorView) }

    /**
     * The page must hold exactly one CheckboxComponent.Box, or single() throws; the box is looked
     * up on the main thread and then tapped like a user's touch.
     */
    private fun tick(a: Activity) = Screen.tapView(a.window.decorView, onMain { Screen.views(a.window.decorView, CheckboxComponent.Box::class.java).single() })

    /**
     * field indexes the UniEditText views in tree order: on the SMS page 0 is the phone number and
     * 1 the code. Focus comes before setText, as when a user types.
     */
    private fun type(a: Activity, field: Int, text: String) = onMain {
        Screen.views(a.window.decorView, UniEditText::class.java)[field].apply { requestFocus(); setText(text) }
    }

    /** From the index page: 立即订阅 on the subscribe popup, which goes through the login gate. */
    private fun openGate(): Activity {
        val index = AppRun.launchToIndex()
        runUntil { texts(index).contains("立即订阅") }
        // toastAfter returns the text of the toast that the tap raises, so the gate shows this
        // notice before any login page opens.
        val toast = toastAfter { Screen.tap(index.window.decorView, "立即订阅") }
        assertEquals("根据政策要求您需要先绑定信息才能使用合成生成内容服务", toast)
        return AppRun.openStarted(index)
    }

    /** Logged in: the relaunched index page, with the uid of the backend's user of that phone stored. */
    private fun assertLoggedIn(page: Activity, phone: String) {
        // isLogin is awaited first, so the relaunched index page has already been started when
        // openStarted fetches it.
        runUntil { getStorageSync("isLogin") == true }
        val index = AppRun.openStarted(page)
        runUntil { texts(index).contains("生成记录") }
        assertEquals(AppRun.backend.uidOf(phone), getStorageSync("uid"))
    }

    @Test
    fun withNoSimNumberTheGateLeadsToSmsLogin() {
        val page = openGate()
        runUntil { texts(page).contains("获取验证码") }
        // The phone field is still empty here, yet the agreement toast comes, so the agreement is
        // checked before the number.
        assertEquals("请先同意用户协议和隐私政策", toastAfter { Screen.tap(page.window.decorView, "获取验证码") })
        tick(page)
        // Seven digits fail the number check, while the eleven digits below pass it.
        type(page, 0, "1381234")
        assertEquals("请正确输入手机号", toastAfter { Screen.tap(page.window.decorView, "获取验证码") })
        type(page, 0, "13912345678")
        Screen.tap(page.window.decorView, "获取验证码")
        runUntil { texts(page).contains("秒后重新发送") }
        // The backend keeps the code it sent to this number; !! fails the test if no code was
        // sent.
        val code = AppRun.backend.smsCode("13912345678")!!
        // A wrong code that can never match: 1111 when the real code is 0000, else 0000.
        type(page, 1, if (code == "0000") "1111" else "0000")
        assertEquals("验证码错误", toastAfter { Screen.tap(page.window.decorView, "立即登录") })
        type(page, 1, code)
        Screen.tap(page.window.decorView, "立即登录")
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
        // With the +86 prefix the page masks the number as 138****1234, and the login ends under
        // the 11-digit number without the prefix.
        simNumber("+8613812341234")
        val page = openGate()
        runUntil { texts(page).contains("138****1234") }
        assertTrue(texts(page).containsAll(listOf("中国移动提供认证服务", "《中国移动认证服务条款》")))
        assertEquals("请同意服务条款", toastAfter { Screen.tap(page.window.decorView, "本机号码一键登录") })
        tick(page)
        Screen.tap(page.window.decorView, "本机号码一键登录")
        assertLoggedIn(page, "13812341234")
    }

    @Test
    fun aFailedOneKeyLoginGoesOnToSmsLogin() {
        // A number that no carrier serves: pre-login finds no operator, so the page cannot show its slogan.
        simNumber("8612345")
        val page = openGate()
        runUntil { texts(page).contains("本机号码一键登录") }
        tick(page)
        assertEquals("一键登录失败，正在跳转至普通登录页...", toastAfter { Screen.tap(page.window.decorView, "本机号码一键登录") })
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
        // Robolectric does not run a started activity by itself, so the SDK's login screen is
        // built from the recorded intent.
        val screen = onMain { Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get() }
        runUntil { texts(screen).containsAll(listOf("138****1234", "中国移动提供认证服务")) }
        val button = onMain { screen.findViewById<View>(com.g.gysdk.R.id.gy_dcloud_login) }
        assertEquals("请同意服务条款", toastAfter { Screen.tapView(screen.window.decorView, button) })
        Screen.tapView(screen.window.decorView, onMain { screen.findViewById<View>(com.g.gysdk.R.id.gy_dcloud_privacy_checkbox) })
        Screen.tapView(screen.window.decorView, button)
        runUntil { result != null }
        // The app's backend takes the token for the SIM's number.
        val login = AppRun.await(http.post(RequestParam(Api.oneKeyLogin, UTSJSONObject(mapOf("access_token" to result!!.accessToken))))).getOrThrow()
        // The backend's answer to the carrier token holds the uid of that number's user.
        assertEquals(AppRun.backend.uidOf("13812341234"), (login as UTSJSONObject)["uid"])
    }
}
