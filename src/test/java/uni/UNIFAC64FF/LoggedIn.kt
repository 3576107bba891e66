package uni.UNIFAC64FF

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import io.dcloud.uniapp.ui.view.UniTextView
import com.garrerix.lxpk.AppRun
import io.dcloud.uniapp.extapi.setStorageSync
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream

/** The first launch of a user who has logged in: what the login handlers store (uid, device_id, isLogin) and the backend's user with its phone. */
internal fun launchLoggedIn(phone: String, freeNum: Int = 3, vipType: Int = 0): Pair<Activity, String> {
    AppRun.useBackend()
    val (uid, device) = AppRun.backend.signedIn(phone, vipType, freeNum)
    setUid(uid)
    setDeviceId(device)
    setStorageSync("isLogin", true)
    val index = AppRun.launchToIndex()
    return index to uid
}

/** The view that shows the text where a person sees it: in part inside the window, not faded out. */
internal fun onScreen(page: Activity, text: String): View? =
    views(page.window.decorView, View::class.java).firstOrNull { view ->
        val shown = when (view) {
            is TextView -> view.text.toString()
            is UniTextView -> view.textLayout?.text?.toString()
            else -> null
        }
        shown == text && visibleRect(view) != null && generateSequence(view) { it.parent as? View }.all { it.alpha > 0f }
    }

/** The part of the view that the window shows, in window coordinates. */
private fun visibleRect(view: View): android.graphics.Rect? = android.graphics.Rect().takeIf { view.getGlobalVisibleRect(it) }

/** Waits, with the clock going on (transitions run), until the condition holds. */
internal fun waitFor(condition: () -> Boolean) = AppRun.runUntil {
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
    condition()
}

internal fun shows(page: Activity, text: String) = waitFor { AppRun.onMain { onScreen(page, text) != null } }

internal fun tap(page: Activity, text: String) {
    shows(page, text)
    // A person taps once the view has come to rest.
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300))
    tapView(page, AppRun.onMain { onScreen(page, text)!! })
}

internal fun toasted(text: String) = waitFor { AppRun.onMain { ShadowToast.getTextOfLatestToast() == text } }

/** The visible views of the type under the root, in drawing order. */
internal fun <T : View> views(root: View, type: Class<T>): List<T> {
    if (root.visibility != View.VISIBLE) return emptyList()
    val own = if (type.isInstance(root)) listOf(type.cast(root)) else emptyList()
    return own + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it), type) } else emptyList()
}

/** A finger's tap at the middle of the part of the view that the window shows. */
internal fun tapView(page: Activity, view: View) = AppRun.onMain {
    val rect = checkNotNull(visibleRect(view)) { "the view is not on the screen" }
    val now = android.os.SystemClock.uptimeMillis()
    page.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, rect.exactCenterX(), rect.exactCenterY(), 0))
    page.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, rect.exactCenterX(), rect.exactCenterY(), 0))
}

/** A photo of a face as a camera saves it: a JPEG. */
internal fun facePhoto(): ByteArray {
    val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.rgb(120, 160, 200))
    canvas.drawOval(60f, 80f, 240f, 320f, Paint().apply { color = Color.rgb(230, 190, 160) })
    return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
}

/** The index page's subscribe popup, which the server shows to a user without VIP, closed. */
internal fun closeSubscribePopup(index: Activity) = tap(index, "暂不订阅")

/** The row of the five share targets' images. */
internal fun shareRow(page: Activity): List<View> = AppRun.onMain {
    views(page.window.decorView, ViewGroup::class.java).single { row ->
        row.childCount == 5 && (0 until row.childCount).all { row.getChildAt(it) is io.dcloud.uniapp.ui.view.UniImageView }
    }.let { row -> (0 until 5).map { row.getChildAt(it) } }
}
