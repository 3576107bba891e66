/*
 * Shows a page view in a full-screen, transparent, undimmed dialog with optional open and close
 * animations. The setContentView override only stores the view and onCreate attaches it, so it
 * must be set before the first show(). Both animation methods finish by queuing the caller's
 * callback on the DOM queue, and closing also dismisses the dialog. The page is held weakly and
 * receives touches and navigation-mode updates.
 */
package app.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.mainthread.AnimationHelper
import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.appframe.UniAppManager
import io.dcloud.uniapp.appframe.ui.PageFrameView
import io.dcloud.uniapp.util.UniUtil
import io.dcloud.uniapp.util.WindowInsetsManager
import io.dcloud.uts.Map
import java.lang.ref.WeakReference

class PopupPageDialog(
    context: Context,
    popupPage: DialogPage,
    private val immersiveFlag: Int
) : Dialog(context) {
    /**
     * Once the page is collected, touch forwarding stops and onCreate skips all window setup.
     */
    private val popupPage: WeakReference<DialogPage> = WeakReference(popupPage)
    private var backPressCallback: (() -> Boolean)? = null
    private var pageView: PageFrameView? = null

    /**
     * Does nothing without a window. Hiding lets a swipe bring the bars back for a while; showing
     * leaves that behavior as it was set.
     */
    fun setStatusBarHidden(hidden: Boolean) {
        val window = window ?: return
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        if (hidden) {
            windowInsetsController.hide(WindowInsetsCompat.Type.statusBars())
            // Configure the behavior of the hidden system bars.
            windowInsetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            windowInsetsController.show(WindowInsetsCompat.Type.statusBars())
        }
    }

    /**
     * Sets the same systemBarsBehavior as setStatusBarHidden, on the same controller.
     */
    fun setNavigationIndicatorHidden(hidden: Boolean) {
        val window = window ?: return
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        if (hidden) {
            windowInsetsController.hide(WindowInsetsCompat.Type.navigationBars())
            // Configure the behavior of the hidden system bars.
            windowInsetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        } else {
            windowInsetsController.show(WindowInsetsCompat.Type.navigationBars())
        }
    }

    fun setBackPressCallback(callback: () -> Boolean) {
        backPressCallback = callback
    }

    /**
     * show() comes first because onCreate attaches pageView. With no options, animationType "none"
     * or animated false, onShowfn is just queued. Otherwise the view stays invisible until its
     * nodes are created and the open animation starts, and onShowfn is queued when the animation
     * ends. With a null pageView on this path, onShowfn never runs.
     */
    fun showWithAnimation(
        openAni: Map<String, Any?>?,
        onShowfn: (() -> Unit)?,
        animated: Boolean
    ) {
        show()
        val view = pageView
        if (openAni == null || ("none" == openAni["animationType"]) || !animated) {
            UniSDKEngine.getQueueManager().runOnDomQueue {
                runOnShow(onShowfn)
            }
            return
        }
        if (view != null) {
            view.visibility = View.INVISIBLE
            view.setOnCreateNodeFinishListener(object : PageFrameView.OnCreateNodeFinishListener {
                override fun onFinish() {
                    AnimationHelper.animate(1, view, null, openAni, object : PageFrameView.PageAnimationListener {
                        override fun onAnimationStart(animation: Animation?) {
                            view.visibility = View.VISIBLE
                        }

                        override fun onAnimationEnd(animation: Animation?) {
                            UniSDKEngine.getQueueManager().runOnDomQueue {
                                runOnShow(onShowfn)
                            }
                        }
                    })
                }
            })
        }
    }

    companion object {
        private fun runOnShow(
            onShowfn: (() -> Unit)?
        ) {
            // 执行显示
            onShowfn?.invoke()
        }

        private fun runOnClose(
            onCloseFn: (() -> Unit)?
        ) {
            // 执行关闭
            onCloseFn?.invoke()
        }
    }

    /**
     * Without an animation, the callback is queued and the dialog is dismissed at once; otherwise
     * both wait for the animation to end. With a null pageView on that path, neither happens.
     */
    fun closeWithAnimation(
        closeAni: Map<String, Any?>?,
        page: DialogPage,
        onCloseFn: (() -> Unit)?,
        animated: Boolean
    ) {
        val view = pageView
        if (closeAni == null || ("none" == closeAni["animationType"]) || !animated) {
            UniSDKEngine.getQueueManager().runOnDomQueue {
                runOnClose(onCloseFn)
            }
            dismiss()
            return
        }
        if (view != null) {
            val animType = UniUtil.getString(closeAni["animationType"]) ?: "none"
            // "auto" is resolved into the caller's map from the page's animationOption, e.g.
            // {animationType: "slide-in-right"} turns "auto" into "slide-in-right"; a missing
            // option or key gives "none".
            if (animType == "auto") {
                val autoAnim = page.animationOption
                closeAni.put("animationType", UniUtil.getString(autoAnim?.get("animationType"), "none") ?: "none")
            }
            AnimationHelper.animate(2, view, null, closeAni, object : PageFrameView.PageAnimationListener {
                override fun onAnimationStart(animation: Animation?) {
                }

                override fun onAnimationEnd(animation: Animation?) {
                    // Uses the captured view because dismiss clears pageView; onCloseFn is only
                    // queued and may run after dismiss returns.
                    view.visibility = View.INVISIBLE
                    UniSDKEngine.getQueueManager().runOnDomQueue {
                        runOnClose(onCloseFn)
                    }
                    dismiss()
                }
            })
        }
    }

    /**
     * Both close paths end here; clearing these fields means the dialog no longer holds the
     * callbacks, the view or the insets listener after closing.
     */
    override fun dismiss() {
        backPressCallback = null
        setOnCancelListener(null)
        pageView = null
        WindowInsetsManager.cancelContinuousOnApplyWindowInsetsListener(window?.decorView)
        super.dismiss()
    }

    /**
     * The page sees each event after the dialog's own views, and it cannot change the returned
     * result.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val result = super.dispatchTouchEvent(ev)
        val page = popupPage.get()
        if (page != null) {
            page.dispatchTouchEvent(this, ev)
        }
        return result
    }

    /**
     * Without a callback, back presses are ignored. A callback returning true consumes the press,
     * and false lets Dialog's default handling run.
     */
    override fun onBackPressed() {
        val back = backPressCallback
        if (back != null && !back.invoke()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window ?: return
        val popupPage = popupPage.get() ?: return
        // navigationMode and bar visibility change only when the reported mode differs and this
        // page is the app's top page.
        WindowInsetsManager.updateNavigationMode(window, popupPage) {
            if (it != popupPage.navigationMode) {
                val pageManager = UniAppManager.getCurrentApp().getPageManager() ?: return@updateNavigationMode
                val topPage = pageManager.getTopPage(true)
                if (topPage == popupPage) {
                    popupPage.navigationMode = it
                    popupPage.updateNavigationBarVisibility(
                        popupPage.pageActivity,
                        popupPage.androidThreeButtonNavigationTranslucent
                    )
                }
            }
        }
        // 设置页面
        window.setContentView(pageView)
        // 设置背景色透明
        window.setBackgroundDrawableResource(android.R.color.transparent)
        // 设置宽高
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        //设置不变暗
        window.setDimAmount(0.0f)
        //设置动画
        window.setWindowAnimations(0)

        UniUtil.setImmersive(window, immersiveFlag)
    }

    /**
     * Does not call super, so nothing is attached here; a view that is not a PageFrameView leaves
     * pageView null.
     */
    override fun setContentView(view: View) {
        pageView = view as? PageFrameView
    }
}
