package uni.UNIFAC64FF

import com.garrerix.lxpk.AppRun
import com.garrerix.lxpk.Screen
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

/**
 * Fixed at 640dp of height, the same as MeTest, whose openMe taps the footer at a set distance
 * from the window's bottom.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
@Config(qualifiers = "h640dp")
class HelpTest {
    @Test
    fun helpChangesTabsByTapAndSwipeExpandsAnAnswerAndContactsUs() {
        val index = AppRun.launchToIndex()
        Screen.tap(openMe(index), "帮助")
        val help = AppRun.openStarted(index)
        val root = help.window.decorView
        AppRun.waitFor(root, "如何制作照片？")
        AppRun.waitFor(root, "账号与隐私")

        Screen.tap(root, "会员与支付")
        AppRun.waitFor(root, "会员有哪些权益？")
        // The tab change must replace the first tab's questions, not add to them.
        assertNull(Screen.onScreen(root, "如何制作照片？"))
        // A swipe of -200 brings in the next tab's questions, and one of +200 brings back 会员与支付.
        Screen.swipe(root, "会员有哪些权益？", -200f)
        AppRun.waitFor(root, "如何注销账号？")
        Screen.swipe(root, "如何注销账号？", 200f)
        AppRun.waitFor(root, "会员有哪些权益？")

        Screen.tap(root, "会员有哪些权益？")
        AppRun.waitFor(root, "会员可无限次使用全部模板，包括视频模板。")

        Screen.tap(root, "联系我们")
        checkWebPage("客服", AppRun.backend.baseUrl + "/contact")
    }
}
