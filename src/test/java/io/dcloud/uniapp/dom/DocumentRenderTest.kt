package io.dcloud.uniapp.dom

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.dom.DomManager
import io.dcloud.uniapp.appframe.AppConfig
import io.dcloud.uniapp.appframe.IUniNativeApp
import io.dcloud.uniapp.appframe.IUniNativePage
import io.dcloud.uniapp.appframe.IUniNativePageManager
import io.dcloud.uniapp.interfaces.IDomManager
import io.dcloud.uniapp.runtime.UniEvent
import io.dcloud.uniapp.runtime.UniPageEvent
import io.dcloud.uniapp.ui.view.UniTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DocumentRenderTest {
    private val pages = HashMap<String, IUniNativePage>()

    private inner class TestApp : IUniNativeApp {
        override val context: Application = RuntimeEnvironment.getApplication()
        override val appid = "__UNI__TEST"
        override val appConfig = AppConfig()
        override val domManager: IDomManager by lazy { DomManager(this, false) }
        override val pageManager = object : IUniNativePageManager {
            override fun findPageById(pageId: String): IUniNativePage? = pages[pageId]
        }
    }

    private class TestPage(private val app: IUniNativeApp, override val pageId: String) : IUniNativePage {
        override val document: IUniNativeDocument = UniNativeDocumentImpl(this)
        override fun getApp() = app
        override fun getAppId() = app.appid
        override fun onRenderAfter() = (document as UniNativeDocumentImpl).onRenderAfter()
        override fun dispatchPageEvent(eventName: String, uniPageEvent: UniPageEvent) {}
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** The DOM operations reach DomManager, RenderManager and BasicComponent: views, text, clicks. */
    @Test
    fun elementsAreLaidOutRenderedAndClickable() {
        val app = TestApp()
        val page = TestPage(app, "1")
        pages["1"] = page
        val document = page.document as UniNativeDocumentImpl
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        document.initPageView(activity)
        activity.setContentView(document.getRenderContainerView())

        val root = document.createElement("view")
        root.style.setProperty("padding", "10px")
        root.style.setProperty("flex", "1")
        val title = document.createElement("text")
        title.setAnyAttribute("value", "Hello")
        title.style.setProperty("font-size", "20px")
        val row = document.createElement("view")
        row.style.setProperty("flexDirection", "row")
        row.style.setProperty("height", "50px")
        val left = document.createElement("view")
        left.style.setProperty("flex", "1")
        left.style.setProperty("backgroundColor", "#ff0000")
        val right = document.createElement("view")
        right.style.setProperty("width", "100px")
        row.appendChild(left)
        row.appendChild(right)
        root.appendChild(title)
        root.appendChild(row)
        document.getBody().appendChild(root)
        var clicks = 0
        var bubbled = 0
        left.addEventListener("click") { e: UniEvent -> if (e.target === left) clicks++ }
        row.addEventListener("click") { e: UniEvent -> if (e.target === left && e.currentTarget === row) bubbled++ }
        idle()

        val container = document.getRenderContainerView()!!
        val texts = all(container).filterIsInstance<UniTextView>()
        assertEquals(1, texts.size)
        assertEquals("Hello", texts[0].textLayout?.text.toString())
        val leftView = left.getAndroidView()!!
        assertTrue(leftView.width > 0 && leftView.height > 0)

        val location = IntArray(2)
        leftView.getLocationInWindow(location)
        val down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, location[0] + 5f, location[1] + 5f, 0)
        val up = MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, location[0] + 5f, location[1] + 5f, 0)
        activity.window.decorView.dispatchTouchEvent(down)
        activity.window.decorView.dispatchTouchEvent(up)
        idle()
        assertEquals(1, clicks)
        assertEquals(1, bubbled)

        title.setAnyAttribute("value", "Hello again")
        right.style.setProperty("display", "none")
        idle()
        assertEquals("Hello again", all(container).filterIsInstance<UniTextView>()[0].textLayout?.text.toString())
        assertEquals(View.GONE, right.getAndroidView()!!.visibility)
        assertTrue(document.getDomJson().contains("Hello again"))
    }
}
