/*
 * Opens the preview page on a video record the way the record page does, and checks playback
 * through its video element. A 64-byte file gets a 1000 ms duration from the metadata shadow. The
 * page is navigated to with the record as JSON, and the element is fetched from the page's DOM.
 * The test checks autoplay, then pauses and replays through a video context, advancing the main
 * looper in 250 ms steps until the video has ended and started again. The recorded events are then
 * checked for their order, times and target.
 */
package uni.UNIFAC64FF

import android.media.MediaMetadataRetriever
import android.os.Looper
import com.garrerix.lxpk.AppRun
import io.dcloud.uniapp.extapi.navigateTo
import io.dcloud.uniapp.framework.extapi.NavigateToOptions
import io.dcloud.uniapp.framework.getCurrentPages
import io.dcloud.uniapp.runtime.UniEvent
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.utsMapOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import uts.sdk.modules.DCloudUniVideo.UniVideoElement
import uts.sdk.modules.DCloudUniVideo.UniVideoTimeUpdateEvent
import uts.sdk.modules.DCloudUniVideo.VideoComponent
import uts.sdk.modules.DCloudUniVideo.createVideoContext
import java.io.File
import java.time.Duration

/** A finished video record opened in the preview page plays in its video element. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class PreviewVideoTest {
    @Test
    fun aFinishedVideoAutoplaysLoopsAndAnswersItsContext() {
        val index = AppRun.launchToIndex()
        // The finished video, 1 s long as the device's metadata reader tells.
        val video = File(RuntimeEnvironment.getApplication().cacheDir, "result.avi").apply { writeBytes(ByteArray(64)) }
        // 1000 ms, so both the duration and the last currentTime come out as 1.0 seconds.
        ShadowMediaMetadataRetriever.addMetadata(video.path, MediaMetadataRetriever.METADATA_KEY_DURATION, "1000")
        val param = UTSJSONObject(utsMapOf("id" to 301, "title" to "微笑动起来", "img_url" to video.path))
        // As the record page opens a finished video record.
        AppRun.onMain { navigateTo(NavigateToOptions(url = "/pages/priview/priview?param=" + JSON.stringify(param) + "&showTab=2")) }
        AppRun.openStarted(index)

        // The current page is the last one in getCurrentPages; the parent of its root is searched
        // for the first video tag.
        val element = AppRun.onMain { getCurrentPages().last().`$vm`!!.`$el`!!.parentNode!!.querySelector("video") } as UniVideoElement
        val component = element.component as VideoComponent
        // autoplay
        AppRun.runUntil { AppRun.onMain { component.playerView!!.isPlaying() } }

        // Listeners append on the main thread while runUntil reads on the test thread, so a
        // copy-on-write list is used.
        val events = java.util.concurrent.CopyOnWriteArrayList<UniEvent>()
        // The listeners are added only after autoplay has started.
        AppRun.onMain { listOf("play", "pause", "timeupdate", "ended").forEach { type -> element.addEventListener(type) { e: UniEvent -> events += e } } }
        val context = AppRun.onMain { createVideoContext(element.id, null)!! }
        AppRun.onMain { context.pause() }
        AppRun.runUntil { events.any { it.type == "pause" } }
        assertFalse(AppRun.onMain { component.playerView!!.isPlaying() })

        // Seeking to 0 makes the replay run the whole second, so timeupdate events reach the end.
        AppRun.onMain { context.seek(0); context.play() }
        // It plays to the end, and, as a looping video, on from the start.
        // The main looper's clock runs as the test moves it.
        AppRun.runUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)); events.indexOfFirst { it.type == "ended" }.let { it >= 0 && events.indexOfLast { e -> e.type == "play" } > it } }
        val ended = events.indexOfFirst { it.type == "ended" }
        // Only the timeupdate events before the first ended event are kept; they must rise
        // strictly and stop at exactly 1.0.
        val times = events.subList(0, ended).filterIsInstance<UniVideoTimeUpdateEvent>().map { it.detail }
        assertTrue(times.size >= 2 && times.zipWithNext().all { (a, b) -> a.currentTime.toDouble() < b.currentTime.toDouble() })
        assertEquals(1.0, times.last().currentTime.toDouble(), 0.0)
        assertEquals(1.0, times.last().duration.toDouble(), 0.0)
        assertTrue(events.first { it.type == "play" }.target === element)
    }
}
