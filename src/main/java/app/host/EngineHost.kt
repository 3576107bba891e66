/*
 * Connects an Android launch activity to an app runtime that is loaded by reflection, and exposes
 * that runtime through the delegate interface. launchApp does the setup in a fixed order: it
 * records timing, starts the debug helper and a guarded main-thread loop, creates the generated
 * config class for the appid, builds the app object, registers this host, and finally queues the
 * entry function. Every other method forwards to the nullable app field. Before launch, after a
 * failed config lookup, or after destroyApp or clear, these methods return null, false, an empty
 * string or "light".
 */
package app.host

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Looper
import app.crash.CrashState
import app.events.LifecycleTracker
import app.keyboard.KeyboardAdjuster
import app.mainthread.MainHandler
import debug.EngineSupport
import webview.ApplicationHolder
import io.dcloud.uniapp.R
import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.appframe.AppConfig
import io.dcloud.uniapp.appframe.IAppDelegate
import io.dcloud.uniapp.appframe.IUniNativeApp
import io.dcloud.uniapp.appframe.IUniNativePage
import io.dcloud.uniapp.appframe.IUniNativePageManager
import io.dcloud.uniapp.appframe.UniAppManager
import io.dcloud.uniapp.appframe.UniAppResource
import io.dcloud.uniapp.appframe.UniAppThemeManager
import io.dcloud.uniapp.appframe.activity.AppLaunchActivity
import io.dcloud.uniapp.appframe.activity.UniActivityManager
import io.dcloud.uniapp.runtime.IUniNativeElement
import io.dcloud.uniapp.runtime.UniNativeApp
import io.dcloud.uniapp.util.APKConfig
import io.dcloud.uniapp.util.AppTimeTrace
import io.dcloud.uniapp.util.EventDataHelper
import io.dcloud.uniapp.util.LogUtils
import io.dcloud.uniapp.util.PermissionUtils
import io.dcloud.uniapp.util.ReflectionUtils
import io.dcloud.uniapp.util.UniUtil
import io.dcloud.uniapp.util.WindowInsetsManager
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UniCallbackWrapper
import io.dcloud.uts.console
import org.json.JSONArray
import org.json.JSONObject

class EngineHost(context: Application) : IAppDelegate {


  private val application = context

  private val tag = "UniAppEngineHost"

  private val engineHelper = EngineSupport(context)

  override var appid: String = ""

  /**
   * Set only by launchApp when the config class resolves to an AppConfig; null means no running
   * app.
   */
  private var app: IUniNativeApp? = null

  /**
   * Set by applyAppUri and reset to an empty string by onHide and destroyApp, so it only holds a
   * URI received since the last hide.
   */
  override var appScheme: String = ""

  override var navigationBarColor = 0

  /**
   * Cached so repeated load failures reuse one dialog; dropped again when the user confirms.
   */
  private var errorDialog: Dialog? = null

  /**
   * Runs a nested Looper.loop() inside a posted message, so a throwable escaping any later
   * main-thread message lands in this catch. The loop only returns by throwing. Each time, the
   * error goes to the app's error listeners and a fresh loop is posted, so recovery repeats for
   * every crash.
   */
  private fun startLooper() {
    MainHandler.post {
      try {
        //主线程消息轮询
        Looper.loop()
      } catch (e: Throwable) {
        e.printStackTrace();
        dispatchAppErrorEvent(e);
        //异常后重新投递消息轮询
        startLooper()
      }
    }
  }

  /**
   * Order matters here. appid is stored before the lookups that key on it, and the app exists
   * before insetApp registers this host. The framework entry runs last and asynchronously on the
   * DOM queue.
   */
  fun launchApp(activity: AppLaunchActivity, appid: String) {
    AppTimeTrace.getAppTimeInfo(appid).setAppEngineInitStartTime(System.currentTimeMillis())
    val intent = activity.intent
    engineHelper.start(appid, intent)
    ApplicationHolder.init(activity.application)
    this.appid = appid
    UniSDKEngine.initUTSHooksClassArray(activity.application)
    startLooper()
    // For a package p, this names p.UniAppConfig. If reflection yields no AppConfig, the host is
    // still registered but stays inactive, and only the debug error dialog can appear.
    val packageName = UniUtil.getUniAppPackage(appid) + ".UniAppConfig"
    val instance = ReflectionUtils.newInstance(packageName)
    if(instance is AppConfig) {
      CrashState.handler.init(activity, instance)
      //设置队列模式
      UniSDKEngine.getQueueManager().setSingleThread(instance.singleThread)
      // The extra is removed from the intent once read; apply hands back the value that was read.
      val loadDexInfo = activity.intent.getStringExtra("load_dex_direct_info").apply {
        activity.intent.removeExtra("load_dex_direct_info")
      }
      APKConfig.AUTO_TEST = UniUtil.getBoolean(activity.intent.getStringExtra("autoTest"),false)
      activity.intent.removeExtra("autoTest")
      app = UniAppImpl2(application, appid,instance,loadDexInfo)
      app?.osTheme = activity.getPageTheme()
      UniAppManager.insetApp(this)
      getActivityManager()?.pushActivity(activity)
      getActivityManager()?.setTopActivity(activity)
      app?.let { loadAOLFeature(it, activity) }
      app?.let { activity.onLoadAppReady(it) }
      UniAppThemeManager.init()
      WindowInsetsManager.init(activity)
      app?.let { initUniFramework(it) }
    }else{
      UniAppManager.insetApp(this)
      LogUtils.e(tag,"Failed to initialize the resource to find the application")
      showLoadErrorDialog(activity)
    }
    AppTimeTrace.getAppTimeInfo(appid).setAppEngineInitAfterTime(System.currentTimeMillis())
  }

  /**
   * Reads a JSON array from a static UTSEasyCom field on the host's BuildConfig. Each entry names
   * a class and a no-argument method, which is invoked on a new instance. A missing field is only
   * logged. Any other failure stops at that entry, and earlier entries have already run.
   */
  private fun initUTSEasyCom(context: Context) {
    try {
      val instance = Class.forName("${context.packageName}.BuildConfig")
      val field = instance.getField("UTSEasyCom")
      val instanceString = field.get(null)?.toString()
      val jsonArr = JSONArray(instanceString)
      for (i in 0 until jsonArr.length()) {
        val obj: JSONObject = jsonArr.getJSONObject(i)
        val clazz = obj.getString("class")
        val method = obj.getString("method")
        val classInstance = Class.forName(clazz)
        val methodInstance = classInstance.getDeclaredMethod(method)
        methodInstance.invoke(classInstance.newInstance())
      }
    } catch (e: NoSuchFieldException) {
      LogUtils.i("initUTSEasyCom NoSuchFieldException: ${e.message}")
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }



  /**
   * The entry point is a static main(UniNativeApp) on the generated IndexKt class, called on the
   * DOM queue. The finish time is recorded only when it returns normally; failures go to the app's
   * error listeners.
   */
  fun initUniFramework(app: IUniNativeApp) {
    val uniAppTimeInfoData = AppTimeTrace.getAppTimeInfo(app.appid)
    uniAppTimeInfoData.setUniFrameWorkInitStartTime(AppTimeTrace.getTimeMillis())
    val debug = APKConfig.DEBUG
    UniSDKEngine.getQueueManager().runOnDomQueue({
      initUTSEasyCom(app.context)
      val className = UniUtil.getUniAppPackage(app.appid) + ".IndexKt"
      try {
        val methodInstance = Class.forName(className).getMethod("main", UniNativeApp::class.java)
        methodInstance.isAccessible = true
        methodInstance.invoke(null, app)
        uniAppTimeInfoData.setUniFrameWorkInitAfterTime(AppTimeTrace.getTimeMillis())
      }catch (e: ClassNotFoundException){
        logError(debug,"Unable to load index Kotlin class")
        logThrowable(debug,e)
        dispatchAppErrorEvent(e)
      } catch (e: Throwable) {
        e.printStackTrace()
        dispatchAppErrorEvent(e)
      }
    })
  }


  fun loadAOLFeature(app: IUniNativeApp, activity: Activity) {
    //可选模块，反射加载，失败时忽略
    try {
      val instance = Class.forName("io.dcloud.uniapp.splash.AOLFeature")
      val loadMethod = instance.getDeclaredMethod("load", IUniNativeApp::class.java, Activity::class.java)
      loadMethod.invoke(instance.newInstance(), app, activity)
    } catch (e: Exception) {

    }
  }

  /**
   * Ignores both arguments and only refreshes the debug info, as onShow also does.
   */
  fun handleIntent(intent: Intent?, activity: Activity) {
    engineHelper.showDebugInfo()
  }

  /**
   * The app is read when the queued block runs, so the close does nothing if the app was destroyed
   * in the meantime.
   */
  fun closePage(pageId: String, pageUrl: String) {
    UniSDKEngine.getQueueManager().runOnDomQueue({
      app?.pageManager?.onPageClose(pageId, pageUrl)
    })
  }

  fun dispatchPermissionResult(activity: Activity, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    PermissionUtils.onRequestPermissionsResult(activity, requestCode, permissions, grantResults)
  }


  private fun logError(debug: Boolean, text: String) {
    if (debug) console.error(text)
    LogUtils.e(text)
  }

  private fun logThrowable(debug: Boolean, e: Throwable) {
    if (debug) console.errorV1(e)
    e.printStackTrace()
  }

  fun applyAppUri(uri: Uri?) {
    uri?.toString()?.let { appScheme = it }
  }

  /**
   * Shown only when APKConfig.DEBUG is set. It is not cancelable, so OK, which finishes the
   * activity, is the only way out.
   */
  fun showLoadErrorDialog(activity: Activity) {
    if (APKConfig.DEBUG){
      if (errorDialog == null) {
        errorDialog = AlertDialog.Builder(activity)
          .setMessage(R.string.uniappx_app_load_error_tips)
          .setPositiveButton(android.R.string.ok) { di, _ -> onLoadErrorConfirmed(activity, di) }
          .create()
        errorDialog?.setCancelable(false)
      }

      errorDialog?.show()
    }
  }

  /**
   * Forgetting the dialog makes the next failure build a new one bound to whatever activity is
   * passed then.
   */
  private fun onLoadErrorConfirmed(activity: Activity, di: DialogInterface) {
    activity.finish()
    errorDialog?.dismiss()
    errorDialog = null
  }


  /**
   * Unlike clear, this leaves appid in place, and the id is passed to UniAppManager.remove.
   */
  fun destroyApp() {
    LifecycleTracker.instance.track(LifecycleTracker.Event.onAppDestroy)
    app?.onClosed()
    app = null
    appScheme = ""
    UniAppManager.remove(appid)
    UniAppThemeManager.clear()
    KeyboardAdjuster.getOrCreate().resetTargets()
    //移除agreePrivacyListener
    UTSAndroid.unRegisterPrivacyAgreeAllListener()
  }

  override fun clear() {
    app = null
    appid = ""
  }

  override fun addEventListener(event: String, callback: (Any) -> Unit): UniCallbackWrapper? {
    return app?.addEventListener(event) { callback(it as Any) }
  }

  override fun dispatchAppErrorEvent(e: Throwable) {
    app?.appEventHelper?.dispatchError(e)
  }

  override fun getActivityManager(): UniActivityManager? {
    // Only a UniAppImpl2 supplies an activity manager; otherwise this is null and launchApp's push
    // and setTop calls are skipped.
    val impl = app as? UniAppImpl2 ?: return null
    return impl.activityManager
  }

  /**
   * Returns null if the app, the page manager or the page is missing; otherwise searches that
   * page's document.
   */
  override fun findNodeAllById(pageId: String, nodeId: String): IUniNativeElement? {
    val page = app?.pageManager?.findPageById(pageId)
    return if (page != null) {
      page.document.getNativeElementById(nodeId)
    } else null
  }

  override fun findPageAllById(pageId: String): IUniNativePage? {
    return app?.pageManager?.findPageById(pageId)
  }

  override fun getAppConfig(): AppConfig? {
    return app?.appConfig
  }

  override fun getAppContext(): Context? {
    return app?.context
  }

  override fun getAppName(): String {
    return app?.appConfig?.name ?: ""
  }

  override fun getAppResource(): UniAppResource? {
    return app?.appResource
  }

  override var appTheme: String
    get() = app?.appTheme ?: "light"
    set(value) {
      app?.appTheme = value
    }

  /**
   * With no app, this returns a new empty map, so writes to it reach no app. The cast is
   * unchecked.
   */
  override fun getFonts(): MutableMap<String, Typeface>? {
    @Suppress("UNCHECKED_CAST")
    return (app?.fonts ?: LinkedHashMap<Any?, Any?>()) as MutableMap<String, Typeface>
  }

  override fun getOsTheme(): String {
    return app?.osTheme ?: "light"
  }

  override fun getPageManager(): IUniNativePageManager? {
    return app?.pageManager
  }

  override fun isActivate() = app != null

  override fun onBackPressed(): Boolean {
    LifecycleTracker.instance.track(LifecycleTracker.Event.onAppBackPressed)
    // The comparison with true makes a missing app count as not handled.
    return app?.onBackPressed() == true
  }

  /**
   * The early return means no pause event is tracked without an app, while onShow tracks resume
   * regardless.
   */
  override fun onHide() {
    if (app == null) return
    LifecycleTracker.instance.track(LifecycleTracker.Event.onAppPause)
    app?.onHide()
    appScheme = ""
  }

  /**
   * Each key method wraps the code in an event named after the method, and returns true only when
   * the helper reports it handled.
   */
  override fun onKeyDown(keyCode: Int): Boolean {
    val event = EventDataHelper.getKeyEventData("onKeyDown", keyCode)
    return app?.keyEventHelper?.dispatch(event.type, event) == true
  }

  override fun onKeyLongPress(keyCode: Int): Boolean {
    val event = EventDataHelper.getKeyEventData("onKeyLongPress", keyCode)
    return app?.keyEventHelper?.dispatch(event.type, event) == true
  }

  override fun onKeyUp(keyCode: Int): Boolean {
    val event = EventDataHelper.getKeyEventData("onKeyUp", keyCode)
    return app?.keyEventHelper?.dispatch(event.type, event) == true
  }

  override fun onShow() {
    LifecycleTracker.instance.track(LifecycleTracker.Event.onAppResume)
    app?.onShow()
    engineHelper.showDebugInfo()
  }

  override fun quit() {
    app?.quit()
  }
}
