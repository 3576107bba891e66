/*
 * Adapts an activity's content to the soft keyboard. A global layout listener measures the
 * keyboard as the content height minus the visible frame height, and a main-thread handler
 * debounces the result before passing it to handleKeyboard. In resize mode the content view is
 * shrunk. In pan mode the nearest scrollable ancestor of the focused field is shrunk and scrolled,
 * or the render view is translated up. Each adjusted container keeps an IntArray tag so
 * restoreView can undo the change. attachActivity must run before addLayoutListener.
 */
package app.keyboard

import android.app.Activity
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ListView
import android.widget.ScrollView
import androidx.core.view.ScrollingView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import app.mainthread.MainHandler
import io.dcloud.uniapp.appframe.ui.RenderContainer
import io.dcloud.uniapp.ui.view.input.UniEditText
import io.dcloud.uniapp.ui.view.list.UniRecyclerView
import io.dcloud.uniapp.util.UniUtil
import java.lang.ref.SoftReference
import java.lang.ref.WeakReference

/**
 * 键盘适配帮助类
 */
class KeyboardAdjuster {

    private var rootView: View? = null
    /**
     * Held softly so the adjuster does not keep the activity alive; readers treat a cleared
     * reference as no activity and return 0 or skip work.
     */
    private var activityRef: SoftReference<Activity>? = null
    private var contentView: View? = null
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    private var delayedRunnable: Runnable? = null
    private var hideRunnable: Runnable? = null
    /**
     * Scroll container last adjusted in pan mode; when focus lands in a different container, this
     * one is restored before the new one is changed.
     */
    private var scrolledViewRef: WeakReference<View>? = null
    /**
     * Field from the last focus change; onAdjust falls back to it when focusedView has been
     * cleared, and clears it afterwards.
     */
    private var pendingView: View? = null
    /**
     * Height recorded by the previous layout pass; 0 means nothing is recorded yet, so the first
     * pass only stores a value.
     */
    private var lastRootHeight = 0
    /**
     * Extra distance added below the focused field when computing how far content must move.
     */
    private var focusOffset = 0.0f
    private var focusedView: View? = null
    /**
     * Bottom of the focused field on screen plus focusOffset, clamped to the content height;
     * adjustLayout compares it with the space above the keyboard, and applyOffset subtracts it to
     * get the shift.
     */
    private var translationOffset = 0.0f
    private var inputMode: String? = null
    /**
     * True after onFocusChanged reports a gained focus; handleKeyboard adjusts for a field only
     * while this is set.
     */
    private var focusActive = false
    private var type = "text"
    private var enabled = true
    private var handler = Handler(Looper.getMainLooper())
    private var allScreenDevice = false
    private var initialized = false
    /**
     * Soft input mode name read at attach time; handleKeyboard does nothing unless it is the
     * resize mode.
     */
    private var softInputName = ""
    /**
     * Set on each focus change or keyboard hide so the next keyboard-shown pass recomputes
     * translationOffset exactly once.
     */
    private var needsScroll = false
    private var listening = false

    companion object {
        /**
         * 键盘适配实现 - 入口
         */
        var instance: KeyboardAdjuster? = null

        /**
         * 软键盘模式
         */
        private var MODE_NOTHING = "nothing"

        /**
         * 软键盘模式
         */
        private var MODE_PAN = "adjustPan"

        /**
         * 软键盘模式（默认）
         */
        private var MODE_RESIZE = "adjustResize"

        /**
         * Creates the shared instance on first call and returns the same one afterwards; the null
         * check is not synchronized.
         */
        fun getOrCreate(): KeyboardAdjuster {
            if (instance == null) {
                instance = KeyboardAdjuster()
            }
            return instance!!
        }

        fun getNothingMode(): String {
            return MODE_NOTHING
        }

        fun getPanMode(): String {
            return MODE_PAN
        }
    }

    private fun scrollByPadding(recycler: View) {
        // Posted from move after the direct scroll so the bottom padding is scrolled past as well;
        // restoreView later scrolls back this amount plus the direct offset.
        recycler.scrollBy(0, recycler.paddingBottom)
    }

    /**
     * 获取当前键盘高度
     */
    fun getKeyboardHeight(): Int {
        // Returns 0 when there is no content view or the activity has been collected.
        val view = contentView
        val activity = activityRef?.get()
        if (view == null || activity == null) {
            return 0
        }
        val fullScreen = UniUtil.isFullScreen(activity)
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)
        var visibleHeight = rect.height()
        val locationY = view.height
        // Outside full screen, the status bar top is added back only when the sum still fits in
        // the content height. Example: content 2000, visible 1100 and status top 60 give 1160, so
        // the keyboard height is 840.
        if (!fullScreen && StatusBarState.getStatusBarTop() + visibleHeight <= locationY) {
            visibleHeight += StatusBarState.getStatusBarTop()
        }
        return locationY - visibleHeight
    }

    /**
     * NOTE: 恢复适配配置
     */
    fun restoreView(view: View) {
        val targetContainer = view
        // A null tag means move has not adjusted this container, or it was already restored, so
        // nothing is undone.
        if (targetContainer.tag != null) {
            // Tag slot 0 holds the distance move scrolled (offset plus bottom padding), and slot 1
            // holds the height before shrinking; a missing slot means no scroll back and no height
            // restore.
            val scrollOffset = getTagValue(targetContainer, 0) ?: 0
            val intValue = getTagValue(targetContainer, 1) ?: -1
            targetContainer.scrollBy(0, -scrollOffset)
            if (intValue != -1) {
                val layoutParams = targetContainer.layoutParams
                layoutParams.height = intValue
                targetContainer.layoutParams = layoutParams
                // Recycler views get a posted layout pass, and then focus is requested again for
                // the field captured at this moment if it no longer has focus.
                if (targetContainer is UniRecyclerView) {
                    MainHandler.post { layoutRecyclerAsync(targetContainer) }
                    val targetView = focusedView
                    MainHandler.post { focusEditText(targetView) }
                }
            }
            // Clearing the tag makes a second restore do nothing.
            targetContainer.tag = null
        }
    }

    /**
     * NOTE: 查找 RenderContainer
     *
     * @param view 目标view
     * @return 找到的 RenderContainer
     */
    fun findRenderContainer(view: View?): View? {
        // Searches depth first, visiting children from last to first, so the match in the
        // last-added branch wins; views that are not groups, and any exception, yield null for
        // that branch.
        if (view is ViewGroup) {
            try {
                if (view is RenderContainer) {
                    return view
                }
                for (i in view.childCount - 1 downTo 0) {
                    val result = findRenderContainer(view.getChildAt(i))
                    if (result != null) {
                        return result
                    }
                }
            } catch (e: Exception) {
            }
        }
        return null
    }

    /**
     * NOTE: 获取滑动布局
     *
     * @param view 目标view
     * @return 获取滑动布局
     */
    fun findScrollableView(view: View): View? {
        if (view is ViewGroup) {
            try {
                // Returns the first view group in pre-order that can scroll either way; children
                // are visited in order, and an exception ends that branch with null.
                if (view.canScrollVertically(1) || view.canScrollVertically(-1)) {
                    return view
                }
                for (i in 0 until view.childCount) {
                    val child = view.getChildAt(i)
                    val result = findScrollableView(child)
                    if (result != null) {
                        return result
                    }
                }
            } catch (e: Exception) {
            }
        }
        return null
    }

    /**
     * NOTE: 计算view距离内容区域底部的距离
     *
     * @param view 目标view
     * @return 从底部计算的距离
     */
    fun getViewBottomGap(view: View): Int {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        val activity = activityRef?.get()
        // Distance from the view's bottom in window coordinates to the bottom of the content view.
        // Example: content 2000, view top 500 and height 1400 give 100; the result is 0 when the
        // activity is gone.
        return if (activity != null) activity.findViewById<View>(android.R.id.content).height - (location[1] + view.height) else 0
    }

    /**
     * NOTE: 是否是滑动布局
     *
     * @param view 目标view
     * @return 是否是滑动布局
     */
    fun isScrollableView(view: View?): Boolean {
        if (view == null) {
            return false
        }
        // findScrollParent stops at the first ancestor of one of these types; other scrollable
        // views are passed over.
        return view is ScrollView || view is ScrollingView || view is ViewPager2 || view is ViewPager || view is ListView
    }

    /**
     * NOTE: 重置View
     */
    fun resetTargets() {
        // Detaches the listener before dropping the views, since removal goes through rootView's
        // observer.
        removeLayoutListener()
        contentView = null
        rootView = null
    }

    /**
     * NOTE: 取消键盘监听
     */
    fun removeLayoutListener() {
        // Does nothing once listening is false; reset reaches this twice, and the flag is cleared
        // only after both calls.
        if (!listening) {
            return
        }
        rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * NOTE: 取消键盘监听 & reset View
     */
    fun reset() {
        // The listener is removed while rootView and listening are still set; only then are the
        // references dropped.
        removeLayoutListener()
        resetTargets()
        activityRef = null
        globalLayoutListener = null
        listening = false
        softInputName = ""
        allScreenDevice = false
    }

    /**
     * NOTE: 添加键盘监听
     */
    fun addLayoutListener() {
        // Registers on the content view's observer and needs attachActivity first, which sets
        // listening and builds the listener.
        if (!listening) {
            return
        }
        contentView?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * NOTE: 获取当前键盘配置
     *
     * @param activity 当前activity
     * @return 当前键盘配置
     */
    fun getInputModeName(activity: Activity): String {
        val softInputMode = activity.window.attributes.softInputMode
        // Only the exact values 16, 32 and 48 map to resize, pan and nothing. Any other value uses
        // the DCLOUD_INPUT_MODE manifest meta value if it is non-empty, and resize otherwise.
        return when (softInputMode) {
            16 -> MODE_RESIZE
            32 -> MODE_PAN
            48 -> MODE_NOTHING
            else -> {
                val metaValue = ManifestMeta.getMetaValue("DCLOUD_INPUT_MODE")
                if (!TextUtils.isEmpty(metaValue)) {
                    metaValue!!
                } else {
                    MODE_RESIZE
                }
            }
        }
    }

    /**
     * 获取view的tag中保存的值
     *
     * @param index 索引
     */
    fun getTagValue(view: View, index: Int): Int? {
        val tag = view.tag
        // Returns null when the tag is missing, is not an IntArray, or is too short for the index.
        return if (tag != null && tag is IntArray) tag.getOrNull(index) else null
    }

    /**
     * 初始化
     *
     * @param activity 当前页面activity
     */
    fun attachActivity(activity: Activity) {
        // Re-attaching first resets all listener and view state left from the previous activity.
        if (initialized) {
            reset()
        }
        initialized = true
        softInputName = getInputModeName(activity)
        listening = true
        activityRef = SoftReference(activity)
        rootView = activity.window.decorView
        contentView = activity.findViewById(android.R.id.content)
        allScreenDevice = UniUtil.isAllScreenDevice(activity)
        // Caches the status bar top that getKeyboardHeight and onGlobalLayout both add back.
        StatusBarState.updateStatusBarTop(activity)
        // The listener is only built here; it is not registered until addLayoutListener runs.
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            onGlobalLayout(activity)
        }
    }

    fun adjustLayout(view: View, keyboardHeight: Int, inputMode: String?, heightChanged: Boolean) {
        // Nothing mode leaves the layout alone; the other modes act only while enabled and the
        // content view exists.
        if (inputMode == MODE_NOTHING) {
            return
        }
        val content = contentView
        if (enabled && content != null) {
            val contentHeight = content.height
            // Resize mode shrinks the content view itself: content 2000 and keyboard 840 give a
            // height of 1160, which onAdjust later resets to match parent.
            if (inputMode == MODE_RESIZE) {
                val layoutParams = content.layoutParams
                layoutParams.height = contentHeight - keyboardHeight
                content.layoutParams = layoutParams
            } else {
                // Height left above the keyboard, in the same screen terms as translationOffset.
                val contentHeightDiff = contentHeight - keyboardHeight
                val viewContainer = findScrollParent(focusedView)
                // Moving to a different scroll container first undoes the previous container's
                // shrink and scroll.
                if (viewContainer != null && viewContainer !== scrolledViewRef?.get()) {
                    val previousView = scrolledViewRef?.get()
                    if (previousView != null) {
                        restoreView(previousView)
                    }
                    scrolledViewRef = WeakReference(viewContainer)
                }
                val multiWindowFlag = StatusBarState.isMultiWindowFlag()
                // In multi-window state with no container, the comparison below effectively uses
                // translationOffset plus the view's current translation.
                val translationY = if (StatusBarState.isMultiWindowFlag() && viewContainer == null) -view.translationY else 0.0f
                var shouldAdjust = false
                if (viewContainer != null) {
                    // Tag slot 2 holds the keyboard height the container was last adjusted for; a
                    // different height forces a new adjustment even if the field is already
                    // visible.
                    val previousKeyboardHeight = getTagValue(viewContainer, 2) ?: -1
                    if (previousKeyboardHeight != -1) {
                        shouldAdjust = previousKeyboardHeight != keyboardHeight
                    }
                }
                // Adjusts only when the field's bottom lies below the space above the keyboard.
                // Example: content 2000, keyboard 800 and field bottom 1500 give 1200 < 1500, so
                // applyOffset later shifts by -300.
                if (contentHeightDiff < translationOffset - translationY || shouldAdjust) {
                    content.post {
                        applyOffset(contentHeightDiff, viewContainer, view, multiWindowFlag, shouldAdjust, keyboardHeight)
                    }
                }
            }
        }
    }

    private fun applyOffset(contentHeightDiff: Int, viewContainer: View?, animatRenderView: View, multiWindowFlag: Boolean, keyboardHeightChanged: Boolean, keyboardHeight: Int) {
        // Negative when the field must move up; -300 in the example above.
        val offset = contentHeightDiff - translationOffset
        if (viewContainer != null) {
            val location = IntArray(2)
            viewContainer.getLocationInWindow(location)
            // 滑动容器已位于键盘上方区域之下时直接平移整体视图
            if (location[1] > contentHeightDiff - (focusedView?.height ?: 0)) {
                // Restoring first removes any earlier shrink and scroll, so only the translation
                // remains.
                restoreView(viewContainer)
                animatRenderView.translationY = offset
                return
            }
            move(contentHeightDiff, viewContainer, multiWindowFlag, keyboardHeightChanged, keyboardHeight, offset, viewContainer.layoutParams)
        } else {
            // With no scroll container, the whole render view is translated by the offset.
            animatRenderView.translationY = offset
        }
    }

    private fun move(contentHeightDiff: Int, viewContainer: View, multiWindowFlag: Boolean, keyboardHeightChanged: Boolean, keyboardHeight: Int, offset: Float, layoutParams: ViewGroup.LayoutParams) {
        // Gap below the container, which is added back so the shrunk container still reaches the
        // top of the keyboard.
        val bottomGap = getViewBottomGap(viewContainer)
        // A match-parent height (-1) is replaced by the measured height so the arithmetic below
        // works in pixels.
        if (layoutParams.height == -1) {
            layoutParams.height = viewContainer.height
        }
        var previousHeight = getTagValue(viewContainer, 1) ?: -1
        // In multi-window state with a changed keyboard height, the height is recomputed from the
        // original in tag slot 1, so repeated changes do not shrink it cumulatively.
        if (multiWindowFlag && keyboardHeightChanged) {
            if (previousHeight == -1) {
                previousHeight = layoutParams.height
            }
            layoutParams.height = previousHeight - keyboardHeight + bottomGap
            viewContainer.layoutParams = layoutParams
        } else {
            val currentHeight = layoutParams.height
            // Shrinks only when the container is taller than the keyboard: height 1800, keyboard
            // 800 and gap 100 give 1100, and 1800 is kept as the original.
            if (currentHeight > keyboardHeight && !multiWindowFlag) {
                layoutParams.height = currentHeight - keyboardHeight + bottomGap
                viewContainer.layoutParams = layoutParams
                previousHeight = currentHeight
            }
        }
        val isRecyclerView = viewContainer is UniRecyclerView
        // Recycler views get a posted dispatchLayout after the height change, and their scroll is
        // computed from the field position in scrollRecyclerBy instead of from the offset.
        if (isRecyclerView) {
            MainHandler.post { layoutRecycler(viewContainer) }
        }
        // An offset of -300 becomes a downward scroll of 300.
        val offsetScroll = -offset.toInt()
        val paddingOffset = viewContainer.paddingBottom + offsetScroll
        // Skipped after the multi-window recompute, where only the height change is applied.
        if (!multiWindowFlag || !keyboardHeightChanged) {
            if (isRecyclerView) {
                MainHandler.post { scrollRecyclerBy(contentHeightDiff, viewContainer) }
            } else {
                viewContainer.scrollBy(0, offsetScroll)
                MainHandler.post { scrollByPadding(viewContainer) }
            }
        }
        // Tag order: scroll distance to undo, original height (the current one if it was never
        // shrunk), keyboard height, then 0.
        viewContainer.tag = intArrayOf(paddingOffset, if (previousHeight == -1) layoutParams.height else previousHeight, keyboardHeight, 0)
    }

    private fun scrollRecyclerBy(top: Int, view: View) {
        val location = IntArray(2)
        val view2 = focusedView!!
        view2.getLocationOnScreen(location)
        // Distance from the space above the keyboard to the field's top; subtracting the height
        // gives the overshoot. Example: top 1200 and a field at 1400 with height 100 give -300, so
        // the list scrolls 300 plus bottom padding. focusedView must be non-null here.
        val m = top - location[1]
        val view1 = focusedView!!
        val difY = m - view1.height
        val recyclerView = view as UniRecyclerView
        recyclerView.smoothScrollBy(0, -difY + recyclerView.paddingBottom)
    }

    fun getFocusView(): View? {
        return focusedView
    }

    private fun layoutRecyclerAsync(view: View) {
        (view as UniRecyclerView).dispatchLayout()
    }

    fun findScrollParent(view: View?): View? {
        // Walks up from the view itself through View parents; returns the first match for
        // isScrollableView, or null at the root.
        var current = view
        while (current != null && !isScrollableView(current)) {
            val viewGroup = current.parent
            current = if (viewGroup is View) viewGroup else null
        }
        return current
    }

    private fun layoutRecycler(view: View) {
        (view as UniRecyclerView).dispatchLayout()
    }

    fun postAdjust(animatRenderView: View, inputMode: String?) {
        // Clears translationOffset at once so the next show measures from zero, then defers
        // onAdjust to the content view's queue.
        if (!enabled) {
            return
        }
        translationOffset = 0.0f
        val view = contentView
        if (view != null) {
            view.post {
                onAdjust(inputMode, animatRenderView)
            }
        }
    }

    fun setType(type: String) {
        this.type = type
    }

    fun handleKeyboard(keyboardHeight: Int, heightChanged: Boolean) {
        // Shared path for a shown keyboard (positive height) and a hidden one (height 0 or less).
        if (!enabled || contentView == null) {
            return
        }
        // Runs only when the activity's own mode is resize; the field's mode is then told apart
        // through inputMode.
        if (softInputName != MODE_RESIZE) {
            return
        }
        // A field in nothing mode is only notified through its listener; the layout is not
        // touched.
        if (keyboardHeight > 1 && inputMode == MODE_NOTHING) {
            val editText = focusedView
            if (editText is UniEditText) {
                editText.keyboardHeightChangeListener?.a(true, keyboardHeight)
            }
            return
        }
        val contentHeight = contentView!!.height
        // Prefers the render container inside the content as the view to translate, falling back
        // to the content view.
        var animatRenderView: View = contentView!!
        val renderContainer = findRenderContainer(contentView)
        if (renderContainer != null) {
            animatRenderView = renderContainer
        }
        try {
            // Hide: the listener gets false, the layout undo is posted, and needsScroll is set so
            // the next show measures again.
            if (keyboardHeight <= 0) {
                val editText = focusedView
                if (editText is UniEditText) {
                    editText.keyboardHeightChangeListener?.a(false, keyboardHeight)
                }
                postAdjust(animatRenderView, inputMode)
                needsScroll = true
                return
            }
            if (focusActive) {
                if (focusedView != null) {
                    // Measured once per show or focus change. Example: a field at 1950 with height
                    // 100 and focusOffset 20 gives 2070; over a 2000 content height, the first
                    // scrollable view scrolls 70 and the offset is clamped to 2000.
                    if (needsScroll) {
                        val location = IntArray(2)
                        val view2 = focusedView!!
                        view2.getLocationOnScreen(location)
                        translationOffset = location[1] + view2.height + focusOffset
                        if (translationOffset > contentHeight) {
                            val scrollDistance = (translationOffset - contentHeight).toInt()
                            val scrollParent = findScrollableView(animatRenderView)
                            scrollParent?.scrollBy(0, scrollDistance)
                            translationOffset = contentHeight.toFloat()
                        }
                        needsScroll = false
                    }
                    val editText = focusedView
                    if (editText is UniEditText) {
                        editText.keyboardHeightChangeListener?.a(true, keyboardHeight)
                    }
                    adjustLayout(animatRenderView, keyboardHeight, inputMode, true)
                    return
                }
            }
            // Keyboard shown with no focused field: drops the reference and adjusts with the
            // current translationOffset.
            focusedView = null
            needsScroll = true
            adjustLayout(animatRenderView, keyboardHeight, inputMode, false)
        } catch (e: Exception) {
            // Any exception drops the mode and the field, so later passes skip field work until
            // focus is set again.
            inputMode = null
            focusedView = null
        }
    }

    private fun adjustForKeyboard() {
        // Measures the keyboard directly instead of waiting for a layout pass.
        handleKeyboard(getKeyboardHeight(), true)
    }

    /**
     * 输入框焦点变化时更新适配状态
     */
    fun onFocusChanged(view: View?, focused: Boolean, mode: String, offset: Float) {
        // Each focus change clears focusedView first, so a lost focus leaves it null.
        pendingView = view
        focusActive = focused
        needsScroll = true
        focusedView = null
        inputMode = mode
        if (focused) {
            focusedView = view
            focusOffset = offset
            // Nothing mode stores the field but schedules no adjustment.
            if (mode == MODE_NOTHING) {
                return
            }
            // Only in multi-window state is a re-measure scheduled 100 ms later; delayedRunnable
            // is shared with onGlobalLayout, so a newer request from either place cancels the
            // pending one.
            if (StatusBarState.isMultiWindowFlag()) {
                val pending = delayedRunnable
                if (pending != null) {
                    handler.removeCallbacks(pending)
                }
                val runnable = Runnable {
                    adjustForKeyboard()
                }
                delayedRunnable = runnable
                handler.postDelayed(runnable, 100L)
            }
        }
    }

    fun setFocusView(view: View?, f: Float) {
        // Sets the field without touching focusActive or inputMode.
        focusedView = view
        focusOffset = f
        needsScroll = true
    }

    private fun resetAfterHide() {
        // Runs the hide path with the loaded flag as it stands, then clears the flags that
        // onKeyboardChanged set.
        handleKeyboard(-1, ManifestMeta.isLoaded)
        ManifestMeta.setLoaded(false)
        StatusBarState.setMultiWindowFlag(false)
    }

    private fun onAdjust(inputMode: String?, renderView: View) {
        // Pan mode undoes the container adjustment if the container is tagged, and otherwise
        // resets the render view's translation.
        if (inputMode == MODE_PAN) {
            val view = focusedView
            val findScrollParent = findScrollParent(view ?: pendingView)
            if (findScrollParent == null || findScrollParent.tag == null) {
                renderView.translationY = 0.0f
            } else {
                restoreView(findScrollParent)
            }
        }
        val contentView = contentView
        if (contentView != null) {
            val layoutParams = contentView.layoutParams
            // Both dimensions return to match parent (-1), undoing the resize-mode shrink.
            layoutParams.height = -1
            layoutParams.width = -1
            contentView.layoutParams = layoutParams
        }
        pendingView = null
    }

    private fun focusEditText(targetView: View?) {
        if (targetView is UniEditText) {
            // Only an edit text without focus is refocused and made focusable.
            if (!targetView.hasFocus()) {
                targetView.requestFocus()
                targetView.isFocusable = true
                targetView.isFocusableInTouchMode = true
            }
        }
    }

    private fun onGlobalLayout(activity: Activity) {
        if (contentView == null) {
            return
        }
        val rootHeight = rootView!!.height
        val contentHeight = contentView!!.height
        // The first pass only stores the root height as the baseline.
        if (lastRootHeight == 0) {
            lastRootHeight = rootHeight
            return
        }
        val fullScreen = UniUtil.isFullScreen(activity)
        val rect = Rect()
        contentView!!.getWindowVisibleDisplayFrame(rect)
        var height = rect.height()
        // Same status bar correction as in getKeyboardHeight.
        if (!fullScreen && StatusBarState.getStatusBarTop() + height <= contentHeight) {
            height += StatusBarState.getStatusBarTop()
        }
        // Threshold that separates a keyboard from smaller height changes: a 2400 root gives 400
        // on all-screen devices and 480 otherwise.
        val diff = if (allScreenDevice) rootHeight / 6 else rootHeight / 5
        // A height equal to the one stored by the previous pass is treated as no change.
        if (lastRootHeight == height) {
            return
        }
        val keyboardHeight = contentHeight - height
        try {
            // Show and hide use separate runnables; each new post cancels the pending one of its
            // kind, so only the latest measurement is handled.
            if (keyboardHeight > diff) {
                val pending = delayedRunnable
                if (pending != null) {
                    handler.removeCallbacks(pending)
                }
                val runnable = Runnable {
                    onKeyboardChanged(keyboardHeight)
                }
                delayedRunnable = runnable
                handler.post(runnable)
            } else {
                val pendingHide = hideRunnable
                if (pendingHide != null) {
                    handler.removeCallbacks(pendingHide)
                }
                val hideRunnable = Runnable {
                    resetAfterHide()
                }
                this.hideRunnable = hideRunnable
                handler.post(hideRunnable)
            }
            lastRootHeight = height
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun onKeyboardChanged(keyboardHeight: Int) {
        // Handles the height first, then records the loaded and multi-window flags and the
        // absolute height in StatusBarState.
        handleKeyboard(keyboardHeight, true)
        ManifestMeta.setLoaded(true)
        StatusBarState.setMultiWindowFlag(true)
        StatusBarState.setOffset(Math.abs(keyboardHeight))
    }
}
