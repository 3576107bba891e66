package uni.UNIFAC64FF

import com.garrerix.lxpk.AppRun
import com.garrerix.lxpk.Screen
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode

/** From the program's start through the engine to the index page, with the replacement's feed. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
class LaunchTest {
    @Test
    fun aFirstLaunchAgreesToPrivacyAndShowsTheHomeFeed() {
        val index = AppRun.launchToIndex()
        val texts = AppRun.onMain { Screen.texts(index.window.decorView) }
        assertTrue(texts.contains("生成记录"))
        // The feed's tabs and card titles are the replacement's templates.
        assertTrue(texts.contains("热门玩法"))
        assertTrue(texts.contains("立即制作"))
        // launchToIndex leaves a uid in commonParam even for a guest who never logged in.
        assertTrue(commonParam.uid.isNotEmpty())
    }

    @Test
    fun aFeedTabASwipeAndTheFooterChangeTheShownTemplates() {
        val index = AppRun.launchToIndex()
        val root = index.window.decorView
        // The popup covers the feed for a user without VIP and would take the taps below.
        closeSubscribePopup(root)
        // A feed tab shows its page of the swiper, and a swipe back shows the first.
        Screen.tap(root, "趣味变身")
        AppRun.waitFor(root, "反转世界")
        Screen.swipe(root, "反转世界", 200f)
        AppRun.waitFor(root, "漫画脸")
        // The footer's four tabs share its width: the second one is 写真, the portrait feed.
        AppRun.onMain { Screen.tapAt(root, root.width * 3 / 8f, root.height - 20f) }
        AppRun.runUntil { AppRun.onMain { Screen.texts(root).contains("汉服写真") } }
        assertTrue(AppRun.onMain { Screen.texts(root) }.contains("古风写真"))
    }
}
