package uni.UNIFAC64FF

import com.garrerix.lxpk.AppRun
import com.garrerix.lxpk.Screen
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import uts.sdk.modules.DCloudUniPayment.paymentHandler

/** The VIP page from the index's subscribe popup: a plan and a pay method, the agreement, and a paid order. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class VipTest {
    /**
     * Paying for the permanent plan is expected to give vip_type 3, both on the backend and in the
     * app's userInfo.
     */
    @Test
    fun aPaidOrderMakesTheUserVip() {
        val (index, uid) = launchLoggedIn("13800000018")
        Screen.tap(index.window.decorView, "立即订阅")
        val vip = AppRun.openStarted(index)
        AppRun.waitFor(vip.window.decorView, "月度会员")
        Screen.tap(vip.window.decorView, "永久会员")
        Screen.tap(vip.window.decorView, "微信支付")
        Screen.tap(vip.window.decorView, "我已阅读并同意")
        // The payment channel that this test stands for pays the backend's order.
        var paid: Pair<String, String>? = null
        // The order is confirmed on the backend before the handler returns, so the backend's
        // vipType has changed by the time the toast shows.
        paymentHandler = { provider, order -> paid = provider to order; AppRun.backend.confirmPayment(order) }
        try {
            assertEquals("支付成功", AppRun.toastAfter { Screen.tap(vip.window.decorView, "立即开通 ¥168") })
        } finally {
            // paymentHandler is a top-level var, so it is cleared even when the assertion fails
            // and cannot leak into later tests in the JVM.
            paymentHandler = null
        }
        assertEquals("wxpay", paid!!.first)
        assertEquals(3, AppRun.backend.vipType(uid))
        // userInfo is read only once the VIP page is finishing.
        AppRun.runUntil { AppRun.onMain { vip.isFinishing } }
        assertEquals(3, userInfo.vip_type)
    }
}
