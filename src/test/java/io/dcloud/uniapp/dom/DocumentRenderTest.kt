package io.dcloud.uniapp.dom

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.host.UniAppImpl2
import io.dcloud.uniapp.appframe.AppConfig
import io.dcloud.uniapp.appframe.UniPageManagerImpl
import io.dcloud.uniapp.appframe.activity.UniPageActivity
import io.dcloud.uniapp.runtime.UniEvent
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
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    private fun all(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    /** The DOM operations reach DomManager, RenderManager and BasicComponent: views, text, clicks. */
    @Test
    fun elementsAreLaidOutRenderedAndClickable() {
        val app = UniAppImpl2(RuntimeEnvironment.getApplication(), "__UNI__FAC64FF", AppConfig(), null)
        val page = app.pageManager.createPage("/pages/test/test", "1", mapOf("navigationStyle" to "custom"), null, "default")
        val document = page.document as UniNativeDocumentImpl
        val activity = Robolectric.buildActivity(UniPageActivity::class.java).setup().get()
        (app.pageManager as UniPageManagerImpl).attach(activity, page.pageId)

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
