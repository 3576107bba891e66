package com.garrerix.lxpk

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import org.robolectric.Shadows
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/** What a window shows a person: its visible texts and views, a finger's taps on them, and a PNG of it under target/. */
object Screen {
    fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val text = textOf(view) ?: ""
        val own = if (text.isNotBlank()) listOf(text) else emptyList()
        if (view !is ViewGroup) return own
        return own + (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    }

    /** The text that the view itself shows, if it is one that shows text. */
    private fun textOf(view: View): String? = when (view) {
        is TextView -> view.text.toString()
        is io.dcloud.uniapp.ui.view.UniTextView -> view.textLayout?.text?.toString()
        else -> null
    }

    fun find(view: View, text: String): View? {
        if (textOf(view) == text) return view
        if (view !is ViewGroup) return null
        return (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
    }

    /** The visible views of the type under the root, in drawing order. */
    fun <T : View> views(root: View, type: Class<T>): List<T> {
        if (root.visibility != View.VISIBLE) return emptyList()
        val own = if (type.isInstance(root)) listOf(type.cast(root)) else emptyList()
        return own + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it), type) } else emptyList()
    }

    /**
     * The view that shows the text where a person sees it: in part inside the window, not faded out,
     * at full scale (closed popups wait off screen, opening ones grow from a point).
     */
    fun onScreen(root: View, text: String): View? = views(root, View::class.java).firstOrNull { view ->
        textOf(view) == text && visibleRect(view) != null &&
            generateSequence(view) { it.parent as? View }.all { it.alpha > 0f && it.scaleX == 1f && it.scaleY == 1f }
    }

    /** The part of the view that the window shows, in window coordinates. */
    private fun visibleRect(view: View): Rect? = Rect().takeIf { view.getGlobalVisibleRect(it) }

    /** Taps the view that shows the text, as a finger would, once it is on the screen and has come to rest. */
    fun tap(root: View, text: String) {
        AppRun.waitFor(root, text)
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        tapView(root, AppRun.onMain { onScreen(root, text)!! })
    }

    /** A finger's tap at the middle of the part of the view that the window of the root shows. */
    fun tapView(root: View, view: View) = AppRun.onMain {
        val rect = checkNotNull(visibleRect(view)) { "the view is not on the screen" }
        tapAt(root, rect.exactCenterX(), rect.exactCenterY())
    }

    /** Taps the window of the root view at a point, as a finger would. */
    fun tapAt(root: View, x: Float, y: Float) {
        val now = android.os.SystemClock.uptimeMillis()
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
    }

    /** A finger's horizontal swipe by dx across the middle of the window, at the height of the view that shows the text. */
    fun swipe(root: View, text: String, dx: Float) = AppRun.onMain {
        val target = views(root, View::class.java).first { texts(it) == listOf(text) }
        val at = IntArray(2).also { target.getLocationInWindow(it) }
        val x = root.width / 2f; val y = at[1] + target.height / 2f
        val now = android.os.SystemClock.uptimeMillis()
        for ((i, action) in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_MOVE, android.view.MotionEvent.ACTION_UP).withIndex()) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + i * 50, action, x + dx * i / 2, y, 0))
        }
    }

    fun isSecure(activity: Activity) =
        activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0

    fun show(activity: Activity, name: String): File {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(decor.width, 1), maxOf(decor.height, 1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val file = File("target", "$name.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== ${activity.javaClass.name} (secure window: ${isSecure(activity)})")
        println("   texts: ${texts(decor)}")
        println("   picture: ${file.absolutePath}")
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) {
            val view = dialog.window!!.decorView
            val shot = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(shot))
            val dialogFile = File("target", "$name-dialog.png")
            FileOutputStream(dialogFile).use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("   dialog texts: ${texts(view)}")
            println("   dialog picture: ${dialogFile.absolutePath}")
        }
        return file
    }
}
