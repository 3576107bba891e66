/*
 * Acts as the native app object for one appid. It owns the DOM, page and activity managers and two
 * event helpers, and it turns lifecycle calls into app events. Listener calls are routed by event
 * name: names that keyEventHelper.belongToEvent accepts go to the key helper, and all others go to
 * the app helper. appTheme is persisted per appid through SPUtil, while osTheme is kept in memory.
 */
package app.host

import android.app.Application
import android.text.TextUtils
import app.dom.DomManager
import app.events.AppEventHelper
import app.events.KeyEventHelper
import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.appframe.AppConfig
import io.dcloud.uniapp.appframe.IUniNativeApp
import io.dcloud.uniapp.appframe.IUniNativePageManager
import io.dcloud.uniapp.appframe.NativeLoadFontFaceOptions
import io.dcloud.uniapp.appframe.UniAppResource
import io.dcloud.uniapp.appframe.UniPageManagerImpl
import io.dcloud.uniapp.appframe.activity.UniActivityManager
import io.dcloud.uniapp.interfaces.IDomManager
import io.dcloud.uniapp.util.AppTimeTrace
import io.dcloud.uniapp.util.EventDataHelper
import io.dcloud.uniapp.util.SPUtil
import io.dcloud.uniapp.util.TypeFaceUtil
import io.dcloud.uts.UniCallbackWrapper

class UniAppImpl2(
    override val context: Application,
    override val appid: String,
    override val appConfig: AppConfig,
    private val redirectUrl: String?,
) : IUniNativeApp {

    // ---- override val / var ----
    override val androidApplication: Application get() = context
    override val appScheme: String get() = UniSDKEngine.appHost?.appScheme ?: ""
    /**
     * Measured from APK start to this app's activity init start, both read from AppTimeTrace; for
     * example, 1000 and 1350 give 350.
     */
    override val appStartDuration: Long
        get() = AppTimeTrace.getAppTimeInfo(appid).appActivityInitStartTime - AppTimeTrace.apkStartTime
    /**
     * Reads the value stored under appid plus "__appTheme" and falls back to the config default
     * when nothing is stored.
     */
    override var appTheme: String
        get() = SPUtil.get("${appid}__appTheme") ?: appConfig.defaultAppTheme
        set(value) {
            // Any other value is silently dropped, so setting "blue" leaves the stored theme
            // unchanged.
            if (value == "auto" || value == "dark" || value == "light") {
                SPUtil.put("${appid}__appTheme", value)
            }
        }
    override val appResource: UniAppResource = UniAppResource(context, appid, 1, appConfig)
    override val domManager: IDomManager = DomManager(this, appConfig.singleThread)
    override val pageManager: IUniNativePageManager = UniPageManagerImpl(this)
    /**
     * The url entry holds redirectUrl as given, so it can be null.
     */
    override val redirectInfo: Map<String, Any> get() = mapOf("debug" to mapOf("url" to redirectUrl))
    /**
     * Created on first access; loadFontFace fills it through TypeFaceUtil and onClosed clears it.
     */
    override val fonts: MutableMap<Any?, Any?> by lazy { LinkedHashMap<Any?, Any?>() }

    override var osTheme: String = ""
        set(value) {
            // A value set while the field is empty is taken without an event, and later differing
            // values fire onThemeChange. For example, "" to "light" is silent, "light" to "dark"
            // dispatches with "dark", and "dark" to "dark" does nothing.
            if (TextUtils.isEmpty(field)) {
                field = value
            } else if (field != value) {
                field = value
                val map = EventDataHelper.getUniThemeChangeEventData("onThemeChange", value)
                appEventHelper.dispatch(map.type, map)
            }
        }

    // ---- val ----
    override val keyEventHelper: KeyEventHelper = KeyEventHelper(appid, appConfig.singleThread)
    override val appEventHelper: AppEventHelper = AppEventHelper(appid, appConfig.singleThread)
    val activityManager = UniActivityManager(appid, appConfig.singleThread)

    // ---- private var ----
    private var firstShowPending = true

    // ---- fun ----
    override fun addAppEventListener(event: String, function: Function1<Any?, Unit>): UniCallbackWrapper =
        appEventHelper.addListener(event, function)

    /**
     * The returned wrapper belongs to whichever helper took the listener. The two-argument
     * removeEventListener routes by name the same way, while the one-argument form only reaches
     * the app helper.
     */
    override fun addEventListener(event: String, function: Function1<Any?, Unit>): UniCallbackWrapper =
        if (keyEventHelper.belongToEvent(event)) {
            keyEventHelper.addListener(event, function)
        } else {
            appEventHelper.addListener(event, function)
        }

    override fun addKeyEventListener(keyEvent: String, function: Function1<Any?, Unit>) {
        keyEventHelper.addListener(keyEvent, function)
    }

    override fun loadFontFace(options: NativeLoadFontFaceOptions) {
        TypeFaceUtil.loadFontFaceImpl(options, fonts)
    }

    override fun onBackPressed(): Boolean {
        // 4 is Android's KEYCODE_BACK
        val data = EventDataHelper.getKeyEventData("onBackButton", 4)
        return keyEventHelper.dispatch(data.type, data)
    }

    override fun onClosed() {
        // onExit goes out before any teardown, so listeners that are still registered run while
        // the managers are alive.
        val data = EventDataHelper.getAppEventData("onExit")
        appEventHelper.dispatch(data.type, data)
        pageManager.destroy()
        domManager.onDestroy()
        keyEventHelper.destroy()
        activityManager.destroy()
        fonts.clear()
        AppTimeTrace.clearTimeInfo(appid)
    }

    override fun onEvent(event: String) {
        if (event == "onLaunch") {
            val info = AppTimeTrace.getAppTimeInfo(appid)
            // Zero marks the launch time as unset, so only the first onLaunch is recorded and any
            // repeats keep that value.
            if (info.uniAppOnLaunchStartTime == 0L) {
                info.uniAppOnLaunchStartTime = AppTimeTrace.timeMillis
            }
        }
    }

    override fun onHide() {
        val data = EventDataHelper.getAppEventData("onHide")
        appEventHelper.dispatch(data.type, data)
    }

    override fun onShow() {
        // The first onShow after construction is swallowed and only clears the flag. Every later
        // call dispatches onShow, while onHide always dispatches.
        if (!firstShowPending) {
            val data = EventDataHelper.getAppEventData("onShow")
            appEventHelper.dispatch(data.type, data)
        } else {
            firstShowPending = false
        }
    }

    override fun quit() {
        // Ends every activity tracked by this app's activity manager and dispatches no app event.
        activityManager.finishAllActivity()
    }

    override fun removeEventListener(callbackWrapper: UniCallbackWrapper) {
        appEventHelper.removeEventListener(callbackWrapper)
    }

    override fun removeKeyEventListener(keyEventCallbackWrapper: UniCallbackWrapper) {
        keyEventHelper.removeEventListener(keyEventCallbackWrapper)
    }

    override fun removeEventListener(event: String, callbackWrapper: UniCallbackWrapper) {
        if (keyEventHelper.belongToEvent(event)) {
            keyEventHelper.removeEventListener(event, callbackWrapper)
        } else {
            appEventHelper.removeEventListener(event, callbackWrapper)
        }
    }

    override fun removeKeyEventListener(keyEvent: String, keyEventCallbackWrapper: UniCallbackWrapper) {
        keyEventHelper.removeEventListener(keyEvent, keyEventCallbackWrapper)
    }

    override fun restartApp() {
        // Do nothing.
    }
}
