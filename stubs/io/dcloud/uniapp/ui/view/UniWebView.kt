// Stand-in for the framework's web-view host (the framework is not served): a frame around the
// WebView that it shows.
package io.dcloud.uniapp.ui.view

import android.content.Context
import android.webkit.WebView
import android.widget.FrameLayout

open class UniWebView(context: Context) : FrameLayout(context) {
    val mWebView = WebView(context)

    init {
        addView(mWebView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
