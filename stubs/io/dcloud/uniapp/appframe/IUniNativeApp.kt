// Stand-in for the framework's native app interface (not served): the running app with its
// managers, helpers and settings.
package io.dcloud.uniapp.appframe

import android.app.Application
import app.events.AppEventHelper
import app.events.KeyEventHelper
import io.dcloud.uniapp.interfaces.IDomManager
import io.dcloud.uniapp.runtime.UniNativeApp
import io.dcloud.uts.UniCallbackWrapper

interface IUniNativeApp : UniNativeApp {
    val context: Application
    val appid: String
    val appConfig: AppConfig
    val androidApplication: Application
    val appScheme: String
    val appStartDuration: Long
    var appTheme: String
    val appResource: UniAppResource
    val domManager: IDomManager
    val redirectInfo: Map<String, Any>
    val fonts: MutableMap<Any?, Any?>
    var osTheme: String
    val keyEventHelper: KeyEventHelper
    val appEventHelper: AppEventHelper
    fun addEventListener(event: String, function: Function1<Any?, Unit>): UniCallbackWrapper
    fun loadFontFace(options: NativeLoadFontFaceOptions)
    fun onBackPressed(): Boolean
    fun onClosed()
    fun onEvent(event: String)
    fun onHide()
    fun onShow()
    fun removeEventListener(callbackWrapper: UniCallbackWrapper)
    fun removeKeyEventListener(keyEventCallbackWrapper: UniCallbackWrapper)
    fun removeEventListener(event: String, callbackWrapper: UniCallbackWrapper)
    fun removeKeyEventListener(keyEvent: String, keyEventCallbackWrapper: UniCallbackWrapper)
    fun restartApp()
}
