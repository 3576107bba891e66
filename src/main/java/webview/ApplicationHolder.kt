/*
 * Prepares cookie handling at startup. It creates the CookieSyncManager, turns on WebView cookie
 * acceptance, and installs a WebViewCookieHandler with an accept-all policy as the default
 * CookieHandler.
 */
package webview

import android.content.Context
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import java.net.CookieHandler
import java.net.CookiePolicy

object ApplicationHolder {
  fun init(context: Context) {
    CookieSyncManager.createInstance(context)
    val cookieManager =  CookieManager.getInstance()
    cookieManager.setAcceptCookie(true)
    CookieHandler.setDefault(WebViewCookieHandler(
      null, CookiePolicy.ACCEPT_ALL
    ))
  }
}
