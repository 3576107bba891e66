/*
 * Shows a page as a popup dialog over an Android activity instead of in its own screen. show2 and
 * close2 queue showDialog and dismissDialog on the UI queue. showDialog picks a host activity and
 * wraps containerView in a PopupPageDialog. It routes back presses to onBackButton key events,
 * applies the bar flags, animates the dialog in and dispatches onShow. The bar-style overrides
 * always target the current dialog's window, so they have no effect while no dialog exists.
 */
package app.dialog

import android.content.ContextWrapper
import android.content.DialogInterface
import android.view.Window
import app.host.PageImpl
import app.host.UniAppImpl2
import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.appframe.IUniNativeApp
import io.dcloud.uniapp.appframe.UniAppManager
import io.dcloud.uniapp.appframe.activity.UniPageActivity
import io.dcloud.uniapp.appframe.ui.PageFrameView
import io.dcloud.uniapp.runtime.UniNativePage
import io.dcloud.uniapp.util.EventDataHelper
import io.dcloud.uniapp.util.UniUtil
import io.dcloud.uts.Map

/**
 * 弹窗页面
 */
class DialogPage(
  private val app: IUniNativeApp,
  pageUrl: String,
  pageId: String,
  style: Map<String, Any>,
  val page: UniNativePage?,
  testok: Map<String, Any?>?,
  type: Map<String, Any>? = null
) : PageImpl(app, pageUrl, pageId, style, type) {
  val typeName = "dialog"

  private var dialog: PopupPageDialog? = null

  override fun applyBarStyle(style: Map<String, Any>) {
    // With no dialog the whole style is dropped, so the stored flags are not updated for the next
    // showDialog either.
    dialog?.let {
      if (style.containsKey("hideStatusBar")) {
        // Passing the current flag as the fallback keeps it unchanged when the value cannot be
        // read as a boolean.
        hideStatusBar = UniUtil.getBoolean(
          style["hideStatusBar"],
          hideStatusBar
        )
        it.setStatusBarHidden(hideStatusBar)
      }

      if (style.containsKey("hideBottomNavigationIndicator")) {
        hideBottomNavigationIndicator = UniUtil.getBoolean(
          style["hideBottomNavigationIndicator"],
          hideBottomNavigationIndicator
        )
        it.setNavigationIndicatorHidden(hideBottomNavigationIndicator)
      }
    }
  }

  override fun applyStatusBarStyle(window: Window?) {
    // The window argument is ignored; the dialog's window is styled instead, or null when no
    // dialog is shown.
    super.applyStatusBarStyle(dialog?.window)
  }

  override fun applyNavigationBarStyle(window: Window?) {
    super.applyNavigationBarStyle(dialog?.window)
  }


  fun close2(data: Map<String, Any?>?, onPageFinished: (() -> Unit)?) {
    val pageEventData = EventDataHelper.getPageEventData("onUnload")
    // onUnload is dispatched at once, before the queued dismissal runs.
    dispatchPageEvent(pageEventData.type, pageEventData)

    var top = true
    // 如果父级都不是顶部页面,则动画取消，
    page?.let {
      // Animation is used only when this page's activity is the top page's activity; with no page,
      // top stays true.
      top = app.pageManager.getTopPage()?.getAndroidActivity() == it.getAndroidActivity()
    }


    UniSDKEngine.getQueueManager().runOnUIQueue {
      dismissDialog(data, onPageFinished, top)
    }

  }

  fun show2(data: Map<String, Any?>?, onPageFinished: (() -> Unit)?) {
    UniSDKEngine.getQueueManager().runOnUIQueue {
      showDialog(data, onPageFinished)
    }
  }

  private fun dismissDialog(
    data: Map<String, Any?>?,
    onPageFinished: (() -> Unit)?,
    animation: Boolean
  ) {
    // onPageFinished is handed to closeWithAnimation when the dialog is showing, and otherwise
    // invoked directly so callers are always notified.
    dialog?.let {
      if (it.isShowing) {
        it.closeWithAnimation(data, this, onPageFinished, animation)
      } else {
        onPageFinished?.invoke()
      }
    } ?: run {
      onPageFinished?.invoke()
    }
    // Clearing the field means a repeated close only invokes the callback.
    dialog = null
  }


  override fun getTabBarColor(): Int {
    return tabBarColor
  }

  override fun setTabBarColor(appTabBarColor: Int) {
    // The navigation bar is restyled only when the colour actually changes.
    if (tabBarColor != appTabBarColor) {
      tabBarColor = appTabBarColor
      applyNavigationBarStyle(dialog?.window)
    }
  }

  private var tabBarColor = 0

  private fun showDialog(data: Map<String, Any?>?, onPageFinished: (() -> Unit)?) {
    // Any earlier dialog is dismissed before a new one is built.
    dialog?.dismiss()
    var context: ContextWrapper = app.context


    var top = true

    page?.let {

      pageActivity = it.getAndroidActivity() as UniPageActivity

      top = app.pageManager.getTopPage()?.getAndroidActivity() == it.getAndroidActivity()
    }

    // The context is this page's activity if known, otherwise the top activity from UniAppImpl2,
    // otherwise the application context.
    if (pageActivity != null) {
      context = pageActivity!!
    } else {
      (app as? UniAppImpl2)?.let { uniAppImpl2 ->
        val topActivity = uniAppImpl2.activityManager.getTopActivity()
        if (topActivity != null) {
          pageActivity = topActivity as? UniPageActivity
          context = topActivity
        }
      }
    }


    // If the host activity ends unexpectedly, the open dialog is dismissed with it.
    pageActivity?.registerActivityUnexpectedListener(object : UniPageActivity.OnActivityUnexpectedListener {
      override fun onActivityUnexpected() {
        dialog?.dismiss()
      }
    })
    containerView?.let {
      // With no host activity, or no containerView, nothing is shown and onPageFinished is never
      // invoked.
      if (pageActivity == null) {
        return
      }

      val newDialog = PopupPageDialog(
        context,
        this,
        UniAppManager.getCurrentApp().navigationBarColor
      )
      dialog = newDialog

      newDialog.setContentView(containerView!!)

      // Cancelling the dialog raises the same onBackButton event as the back-press callback.
      newDialog.setOnCancelListener { di -> handleBackPressed(di) }

      newDialog.setBackPressCallback{
        val keyEventData = EventDataHelper.getKeyEventData("onBackButton", 4)
        app.keyEventHelper.dispatch("onBackButton", keyEventData)
      }

      if (hideStatusBar) {
        newDialog.setStatusBarHidden(true)
      }
      if (hideBottomNavigationIndicator) {
        newDialog.setNavigationIndicatorHidden(true)
      }

      super.applyStatusBarStyle(newDialog.window)

      newDialog.showWithAnimation(data, onPageFinished, top)

      // The show data is kept as the page's animation options.
      animationOption = data as Map<String, Any>?

      val pageEventData = EventDataHelper.getPageEventData("onShow")
      dispatchPageEvent(pageEventData.type, pageEventData)

      (containerView as? PageFrameView)?.onShowFinish()
    }
  }

  /**
   * 处理回退键
   */
  private fun handleBackPressed(di: DialogInterface?) {
    val keyEventData = EventDataHelper.getKeyEventData("onBackButton", 4)
    app.keyEventHelper.dispatch("onBackButton", keyEventData)
  }

  override val type: String
    get() = typeName
}
