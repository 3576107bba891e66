// Stand-in for the framework's NavigationBarView (not served): a page's native navigation bar: a
// back button and the title, in the page's bar colours.
package io.dcloud.uniapp.appframe.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import io.dcloud.uniapp.runtime.INavigationBar
import io.dcloud.uniapp.util.ResourceUtils

open class NavigationBarView(context: Context, val barId: String, val appId: String, val pageId: String) :
    LinearLayout(context), INavigationBar {
    private var backgroundColorText = "#F8F8F8"
    private var textStyle = "black"
    private val title = TextView(context)
    private val back = Button(context)

    init {
        id = View.generateViewId()
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        back.text = "返回"
        back.setOnClickListener { (context as? Activity)?.onBackPressed() }
        addView(back)
        title.textSize = 17f
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        applyColors()
    }

    /** Takes the page's navigationBar* styles; with replace, missing keys fall back to defaults. */
    fun setStyle(style: Map<String, Any?>, replace: Boolean = false) {
        style["navigationBarBackgroundColor"]?.let { backgroundColorText = it.toString() }
            ?: run { if (replace) backgroundColorText = "#F8F8F8" }
        style["navigationBarTextStyle"]?.let { textStyle = it.toString() }
        style["navigationBarTitleText"]?.let { title.text = it.toString() }
        applyColors()
    }

    private fun applyColors() {
        setBackgroundColor(ResourceUtils.getColor(backgroundColorText, Color.rgb(248, 248, 248)))
        val color = if (textStyle == "white") Color.WHITE else Color.BLACK
        title.setTextColor(color)
        back.setTextColor(color)
    }

    /** In multi-window mode the bar doesn't reach under the status bar. */
    override fun updateMultiWindowMode(isMultiWindow: Boolean) {
        setPadding(0, if (isMultiWindow) 0 else paddingTop, 0, 0)
    }

    override fun getNavigationBarBackgroundColor(): String = backgroundColorText
    override fun getNavigationBarTextStyle(): String = textStyle
    override fun getNavigationBarTitleText(): String = title.text.toString()

    companion object {
        /** Light status bar icons for a "white" text style, dark ones otherwise. */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun setStatusBarStyle(window: Window?, style: String) {
            val decor = window?.decorView ?: return
            decor.systemUiVisibility = if (style == "white") {
                decor.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            } else {
                decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            }
        }
    }
}
