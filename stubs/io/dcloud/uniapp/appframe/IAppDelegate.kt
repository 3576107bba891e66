// Stand-in for the framework's app delegate interface (not served): the host of the running app,
// which the activities and the uni API reach through UniAppManager.
package io.dcloud.uniapp.appframe

import android.content.Context
import android.graphics.Typeface
import io.dcloud.uniapp.appframe.activity.UniActivityManager
import io.dcloud.uniapp.runtime.IUniNativeElement
import io.dcloud.uts.UniCallbackWrapper

interface IAppDelegate {
    var appid: String
    var appScheme: String
    var navigationBarColor: Int
    var appTheme: String
    fun clear()
    fun addEventListener(event: String, callback: (Any) -> Unit): UniCallbackWrapper?
    fun dispatchAppErrorEvent(e: Throwable)
    fun getActivityManager(): UniActivityManager?
    fun findNodeAllById(pageId: String, nodeId: String): IUniNativeElement?
    fun findPageAllById(pageId: String): IUniNativePage?
    fun getAppConfig(): AppConfig?
    fun getAppContext(): Context?
    fun getAppName(): String
    fun getAppResource(): UniAppResource?
    fun getFonts(): MutableMap<String, Typeface>?
    fun getOsTheme(): String
    fun getPageManager(): IUniNativePageManager?
    fun isActivate(): Boolean
    fun onBackPressed(): Boolean
    fun onHide()
    fun onKeyDown(keyCode: Int): Boolean
    fun onKeyLongPress(keyCode: Int): Boolean
    fun onKeyUp(keyCode: Int): Boolean
    fun onShow()
    fun quit()
}
