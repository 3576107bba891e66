/*
 * Builds a UniAppImpl2 and a custom-styled page by hand and attaches the page to a
 * UniPageActivity. It then adds a video element whose src names a missing file. After idling the
 * main looper, the test checks that exactly one error event arrived, with the player's code,
 * subject and message.
 */
package uts.sdk.modules.DCloudUniVideo

import android.os.Looper
import app.host.UniAppImpl2
import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.appframe.AppConfig
import io.dcloud.uniapp.appframe.UniPageManagerImpl
import io.dcloud.uniapp.appframe.activity.UniPageActivity
import io.dcloud.uniapp.dom.UniNativeDocumentImpl
import io.dcloud.uniapp.runtime.UniEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoErrorTest {
    /** A video whose file is missing gives the page an error event with the player's error. */
    @Test
    fun aMissingFileGivesTheErrorEvent() {
        val application = RuntimeEnvironment.getApplication()
        // The UTS hooks are registered before the app and page are created.
        UniSDKEngine.initUTSHooksClassArray(application)
        val app = UniAppImpl2(application, "__UNI__FAC64FF", AppConfig(), null)
        val page = app.pageManager.createPage("/pages/test/test", "1", mapOf("navigationStyle" to "custom"), null, "default")
        val document = page.document as UniNativeDocumentImpl
        val activity = Robolectric.buildActivity(UniPageActivity::class.java).setup().get()
        (app.pageManager as UniPageManagerImpl).attach(activity, page.pageId)

        val video = document.createElement("video")
        val errors = mutableListOf<UniEvent>()
        // The listener is added before src is set and before the element is appended, so an error
        // raised during either step is not missed.
        video.addEventListener("error") { e: UniEvent -> errors += e }
        video.setAttribute("src", "/no/such/video.mp4")
        document.getBody().appendChild(video)
        // Runs the main-looper tasks that fall due within 500 ms of simulated time, giving the
        // player time to fail and dispatch the event.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        val error = (errors.single() as UniVideoErrorEvent).detail
        assertEquals(300001, error.errCode)
        assertEquals("uni-video", error.errSubject)
        assertEquals("sdk error", error.errMsg)
    }
}
