/*
 * Bridges java.net cookie handling to the WebView's cookie jar. get reads the WebView's cookies
 * for the URI, and put stores every Set-Cookie value there; neither uses the store given to the
 * constructor.
 */
package webview

import android.webkit.CookieManager as WebViewCookieManager
import java.net.CookieManager
import java.net.CookiePolicy
import java.net.CookieStore
import java.net.URI

/**
 * A java.net cookie handler whose cookies are the WebView's, so both see the same session.
 */
class WebViewCookieHandler(store: CookieStore?, policy: CookiePolicy?) : CookieManager(store, policy) {
    private val webViewCookies: WebViewCookieManager get() = WebViewCookieManager.getInstance()

    override fun get(uri: URI, requestHeaders: MutableMap<String, MutableList<String>>): MutableMap<String, MutableList<String>> {
        val cookies = webViewCookies.getCookie(uri.toString())
        // All the cookies come back as one "Cookie" header; when there are none, the map is empty.
        return if (cookies.isNullOrEmpty()) mutableMapOf() else mutableMapOf("Cookie" to mutableListOf(cookies))
    }

    override fun put(uri: URI, responseHeaders: MutableMap<String, MutableList<String>>) {
        for ((key, values) in responseHeaders) {
            // Header names are matched without regard to case.
            if (key.equals("Set-Cookie", true) || key.equals("Set-Cookie2", true)) {
                values.forEach { webViewCookies.setCookie(uri.toString(), it) }
            }
        }
    }
}
