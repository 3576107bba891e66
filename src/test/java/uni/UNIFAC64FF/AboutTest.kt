package uni.UNIFAC64FF

import android.webkit.WebView
import com.garrerix.lxpk.AppRun
import com.garrerix.lxpk.Screen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog

/** Opens a web page through openUrl: the dialog page shows the title and loads the url; its back arrow closes it. */
internal fun checkWebPage(title: String, url: String) {
    AppRun.waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && Screen.onScreen(it.window!!.decorView, title) != null } != null }
    val dialog = ShadowDialog.getLatestDialog()
    val root = dialog.window!!.decorView
    val web = AppRun.onMain { Screen.views(root, WebView::class.java).single() }
    assertEquals(url, AppRun.onMain { shadowOf(web).lastLoadedUrl })
    Screen.tap(root, "\ue643")
    AppRun.runUntil { AppRun.onMain { !dialog.isShowing } }
}

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
@Config(qualifiers = "h640dp")
class AboutTest {
    @Test
    fun aboutShowsVersionAndChannelAndOpensEachAgreement() {
        val index = AppRun.launchToIndex()
        Screen.tap(openMe(index), "关于")
        val about = AppRun.openStarted(index)
        val root = about.window.decorView
        AppRun.waitFor(root, "channel: official")
        assertNotNull(Screen.onScreen(root, "version: 1.0"))
        // Each row, the title its page shows and the url it loads.
        val rows = listOf("用户协议" to userUrl, "隐私政策" to privateUrl, "个人信息收集清单" to personUrl,
            "应用权限说明" to perssionUrl, "第三方信息共享清单" to otherUrl, "会员服务协议" to vipUrl)
        for ((row, url) in rows) {
            Screen.tap(root, row)
            checkWebPage(if (row == "隐私政策") "隐私保护政策" else row, url)
        }
        assertFalse(about.isFinishing)
    }
}
