/*
 * Launches the app to its index page and reads the push client id that the page logs. It then
 * feeds a raw message to Getui's PushManager and checks both the listener and the posted
 * notification. In INSTRUMENTATION_TEST looper mode the test runs off the main thread, so uni API
 * calls go through AppRun.onMain.
 */
package uts.sdk.modules.DCloudUniPush

import android.app.NotificationManager
import android.content.Context
import com.garrerix.lxpk.AppRun
import com.igexin.sdk.PushManager
import io.dcloud.uniapp.extapi.getPushClientId
import io.dcloud.uniapp.extapi.offPushMessage
import io.dcloud.uniapp.extapi.onPushMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLog

/** uni-push over the Getui client: the client id the index page logs, and a message that reaches the device. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class PushTest {
    @Test
    fun theIndexPageLogsTheClientIdAndAMessageReachesTheListeners() {
        AppRun.launchToIndex()
        var cid = ""
        // cid is filled inside the success callback, so the regex check below passes only if that
        // callback ran before onMain returned; otherwise cid stays empty.
        AppRun.onMain { getPushClientId(GetPushClientIdOptions(success = { cid = it.cid })) }
        assertTrue(cid.matches(Regex("[0-9a-f]{32}")))
        // The index page logs "<cid> getPushClientId:ok" under the console tag.
        assertTrue(ShadowLog.getLogsForTag("console").any { it.msg == "$cid getPushClientId:ok" })
        val received = ArrayList<OnPushMessageCallbackResult>()
        // The lambda is kept in one val so that the same instance is passed to both onPushMessage
        // and offPushMessage.
        val listener = { res: OnPushMessageCallbackResult -> received.add(res); Unit }
        AppRun.onMain { onPushMessage(listener) }
        // The title is expected in the notification, while content and payload reach the
        // listener's data.
        PushManager.getInstance().receive("""{"title":"新模板上线","content":"快来试试","payload":{"id":7}}""".toByteArray())
        assertEquals("receive", received.single().type)
        assertEquals("快来试试", received.single().data.getString("content"))
        assertEquals(7, received.single().data.getJSON("payload")!!.getNumber("id")!!.toInt())
        val notifications = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertEquals("新模板上线", shadowOf(notifications).allNotifications.single().extras.getString("android.title"))
        AppRun.onMain { offPushMessage(listener) }
        // After offPushMessage, a second message must leave received at one entry.
        PushManager.getInstance().receive("""{"content":"x"}""".toByteArray())
        assertEquals(1, received.size)
    }
}
