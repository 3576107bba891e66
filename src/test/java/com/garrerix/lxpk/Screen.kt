package com.garrerix.lxpk

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import java.io.File
import java.io.FileOutputStream

/** What a window shows a person: its visible texts, and a PNG of it under target/. */
object Screen {
    fun texts(view: View): List<String> {
        if (view.visibility != View.VISIBLE) return emptyList()
        val text = when (view) {
            is TextView -> view.text.toString()
            is io.dcloud.uniapp.ui.view.UniTextView -> view.textLayout?.text?.toString() ?: ""
            else -> ""
        }
        val own = if (text.isNotBlank()) listOf(text) else emptyList()
        if (view !is ViewGroup) return own
        return own + (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    }

    fun find(view: View, text: String): View? {
        val own = when (view) {
            is TextView -> view.text.toString()
            is io.dcloud.uniapp.ui.view.UniTextView -> view.textLayout?.text?.toString()
            else -> null
        }
        if (own == text) return view
        if (view !is ViewGroup) return null
        return (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
    }

    /** Whether a view that shows the text lies in the window (a closed popup moves off it). */
    fun onScreen(root: View, text: String): Boolean {
        val view = find(root, text) ?: return false
        val at = IntArray(2)
        view.getLocationInWindow(at)
        return at[0] + view.width > 0 && at[0] < root.width && at[1] + view.height > 0 && at[1] < root.height
    }

    /** Taps the view that shows the text, as a finger would, in the window of the root view. */
    fun tap(root: View, text: String) {
        val target = find(root, text) ?: error("no view shows \"$text\"")
        val at = IntArray(2)
        target.getLocationInWindow(at)
        tapAt(root, at[0] + target.width / 2f, at[1] + target.height / 2f)
    }

    /** Taps the window of the root view at a point, as a finger would. */
    fun tapAt(root: View, x: Float, y: Float) {
        val now = android.os.SystemClock.uptimeMillis()
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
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
