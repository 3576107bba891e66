package uni.UNIFAC64FF

import android.view.View
import com.garrerix.lxpk.AppRun
import com.garrerix.lxpk.Screen
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
@Config(qualifiers = "h640dp")
class HelpTest {
    /** A finger's horizontal swipe across the middle of the view that shows the text. */
    private fun swipe(root: View, text: String, dx: Float) = AppRun.onMain {
        val target = Screen.views(root, android.view.View::class.java).first { Screen.texts(it) == listOf(text) }
        val at = IntArray(2).also { target.getLocationInWindow(it) }
        val x = root.width / 2f; val y = at[1] + target.height / 2f
        val now = android.os.SystemClock.uptimeMillis()
        for ((i, action) in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP).withIndex()) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + i * 50, action, x + dx * i / 2, y, 0))
        }
    }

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
        assertNull(Screen.onScreen(root, "如何制作照片？"))
        swipe(root, "会员有哪些权益？", -200f)
        AppRun.waitFor(root, "如何注销账号？")
        swipe(root, "如何注销账号？", 200f)
        AppRun.waitFor(root, "会员有哪些权益？")

        Screen.tap(root, "会员有哪些权益？")
        AppRun.waitFor(root, "会员可无限次使用全部模板，包括视频模板。")

        Screen.tap(root, "联系我们")
        checkWebPage("客服", AppRun.backend.baseUrl + "/contact")
    }
}
