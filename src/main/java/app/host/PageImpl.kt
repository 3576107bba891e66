/*
 * Holds the state of one native page: its merged style map, its document, its event helper and the
 * Android views it places inside a page frame (a navigation bar, a placeholder behind the system
 * navigation bar, and the page view). Style values enter through the constructor and through
 * updateStyle, are merged into styles on the calling thread, and reach the views on the UI thread
 * through applyStyleUpdate, which always finishes by rebuilding the frame's constraints in
 * updateNavigationBarLayout. Setup order matters: pageActivity must be set before
 * onContainerCreated, which records the container and frame and then runs onPageCreated to build
 * the bar, apply colors, lay out and mark styleApplied. Child pages receive theme changes,
 * activity states, touch events and multi-window updates from their parent, and destroy tears the
 * page down on the UI thread. View work is posted to the UI queue, while snapshot results are
 * reported on the DOM queue.
 */
package app.host

import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.Window
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.dom.SafeAreaInsetsRegistry
import app.events.PageEventHelper
import app.keyboard.StatusBarState
import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.appframe.IUniNativeApp
import io.dcloud.uniapp.appframe.IUniNativePage
import io.dcloud.uniapp.appframe.NativeLoadFontFaceOptions
import io.dcloud.uniapp.appframe.ViewToTempFilePathFail
import io.dcloud.uniapp.appframe.ViewToTempFilePathOptions
import io.dcloud.uniapp.appframe.ViewToTempFilePathSuccess
import io.dcloud.uniapp.appframe.activity.UniPageActivity
import io.dcloud.uniapp.appframe.ui.NavigationBarView
import io.dcloud.uniapp.appframe.ui.PageFrameView
import io.dcloud.uniapp.dom.IUniNativeDocument
import io.dcloud.uniapp.dom.UniNativeDocumentImpl
import io.dcloud.uniapp.dom.node.CommentNode
import io.dcloud.uniapp.interfaces.INodeData
import io.dcloud.uniapp.runtime.INavigationBar
import io.dcloud.uniapp.runtime.IUniNativeElement
import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.runtime.UniPageEvent
import io.dcloud.uniapp.runtime.UniTabsElement
import io.dcloud.uniapp.runtime.UniTabsElementImpl
import io.dcloud.uniapp.util.APKConfig
import io.dcloud.uniapp.util.AppTimeTrace
import io.dcloud.uniapp.util.EventDataHelper
import io.dcloud.uniapp.util.LogUtils
import io.dcloud.uniapp.util.ResourceUtils
import io.dcloud.uniapp.util.TypeFaceUtil
import io.dcloud.uniapp.util.UniUtil
import io.dcloud.uniapp.util.ViewUtils
import io.dcloud.uniapp.util.WindowInsetsManager
import io.dcloud.uts.Map
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UniCallbackWrapper
import java.io.File
import kotlin.collections.getOrNull
import kotlin.math.roundToInt
import kotlin.text.startsWith

/**
 * Page built from a URL, an id, an initial style map and optional page params; the style map seeds
 * both styles and the typed style fields below.
 */
open class PageImpl(app: IUniNativeApp, pageUrl: String, pageId: String, style: Map<String, Any>, params: Map<String, Any>? = null) : IUniNativePage {
    private var app: IUniNativeApp = app;
    final override val pageUrl: String = pageUrl;
    override val pageId: String = pageId;
    private val extraData: Map<String, Any>? = params;
    private var appId: String = app.appid;
    /**
     * Id that the page view is expected to carry; every constraint on the page body in
     * updateNavigationBarLayout targets this id, and it depends only on pageId.
     */
    private var pageViewId: Int = "page_$pageId".hashCode();
    /**
     * Merged page style: init copies the constructor map and updateStyle adds later maps on top,
     * so a key set twice keeps the newer value. Keys are never removed.
     */
    private val styles: MutableMap<String, Any?> = mutableMapOf();
    private val styleHolder: SafeAreaInsetsRegistry = SafeAreaInsetsRegistry();
    /**
     * Kept in step by addChildPage and removeChildPage; it is a list, so a page added twice
     * appears twice and is removed one occurrence at a time.
     */
    val childPages: MutableList<PageImpl> by lazy {
        mutableListOf<PageImpl>();
    };
    /**
     * Fixed for this class; nothing in this file changes it.
     */
    override val type: String = "default";
    override val pageEventHelper: PageEventHelper = PageEventHelper(pageId, app.appConfig.singleThread);
    /**
     * Starts as portrait and is replaced only when a style map carries a pageOrientation key that
     * yields a string.
     */
    override var pageOrientation: String = "portrait";
    override val fonts: MutableMap<String, Any?> by lazy { mutableMapOf(); };
    /**
     * Compared against fullscreen, gesture_indicator, left_button and right_button; the initial
     * value matches none of them, so layout and placeholder code take their default branches until
     * it is assigned.
     */
    override var navigationMode: String = "unknown";
    /**
     * Parsed backgroundColorContent as an ARGB int. -1 is the fallback from ResourceUtils.getColor
     * and is also opaque white, so a missing, unparsable or explicitly white value all end as the
     * same color.
     */
    private var containerBackgroundColor: Int = -1;

    /**
     * app.osTheme is written on every assignment, even when the value is unchanged; only a real
     * change stores the value and pushes it to each child, whose own setter then pushes it to its
     * children.
     */
    override var pageTheme: String = ""
        set(osTheme) {
            this.app.osTheme = osTheme;
            if (field == osTheme) {
                return;
            }
            field = osTheme;
            this.childPages.forEach { child ->
                child.pageTheme = osTheme;
            };
        };

    private var navigationStyle: String = "default";
    /**
     * Last accepted content color string, reported by pageStyle once styleApplied is true.
     */
    private var backgroundColorContent: String = "#ffffff";
    /**
     * Last accepted page background string; reverts to white when the style value does not parse.
     */
    private var backgroundColor: String = "#ffffff";
    override var hideStatusBar: Boolean = false;
    override var hideBottomNavigationIndicator: Boolean = false;
    override var androidThreeButtonNavigationTranslucent: Boolean = false;
    override var animDuration: Long = 0;
    override var animationOption: Map<String, Any>? = null;
    override var isDestroy: Boolean = false;
    override var isChild: Boolean = false;
    override var tabsNode: UniTabsElement? = null;

    /**
     * Assigned only by onContainerCreated; null until then, which makes screenshots of the whole
     * container and background painting do nothing.
     */
    final override var containerView: View? = null
        private set;

    /**
     * Assigning a non-null activity makes the document build its page view with it; assigning
     * null, as destroyPage does, only clears the field.
     */
    override var pageActivity: UniPageActivity? = null
        set(activity) {
            field = activity;
            if (activity != null) {
                (this.document as UniNativeDocumentImpl).initPageView(activity);
            }
        };

    /**
     * Set by the parent's addChildPage and cleared by its removeChildPage.
     */
    private var parentPage: PageImpl? = null;
    /**
     * Stays null when navigationStyle is custom or before onPageCreated; layout and pageStyle both
     * branch on this.
     */
    private var navigationBarView: NavigationBarView? = null;
    /**
     * Exists only while the page reserves space for the system navigation bar; added and removed
     * by updateNavigationBarVisibility.
     */
    private var navigationBarPlaceholder: View? = null;
    private var pageFrame: PageFrameView? = null;
    /**
     * Color used for the placeholder and window navigation bar on tabBar_ pages; 0 until
     * setTabBarColor is called.
     */
    private var tabBarColor: Int = 0;
    /**
     * False until onPageCreated and again after destroyPage; pageStyle uses it to choose raw style
     * values or the applied fields.
     */
    private var styleApplied: Boolean = false;

    override val document: IUniNativeDocument;

    /**
     * Only four keys are turned into typed fields here; every other key stays in styles until a
     * view reads it. The document is created last and, being a val, exactly once per page.
     */
    init {
        this.styles.putAll(style);
        if (this.styles.containsKey("pageOrientation")) {
            // If the value is absent or getString yields null, the orientation keeps its portrait
            // default.
            this.pageOrientation = this.styles["pageOrientation"].let { UniUtil.getString(it) }  ?: this.pageOrientation;
        }
        if (this.styles.containsKey("hideStatusBar")) {
            // getBoolean receives the current field as fallback, so a value it cannot read leaves
            // the default in place.
            this.hideStatusBar = UniUtil.getBoolean(this.styles["hideStatusBar"], this.hideStatusBar);
        }
        if (this.styles.containsKey("hideBottomNavigationIndicator")) {
            this.hideBottomNavigationIndicator = UniUtil.getBoolean(this.styles["hideBottomNavigationIndicator"], this.hideBottomNavigationIndicator);
        }
        if (this.styles.containsKey("androidThreeButtonNavigationTranslucent")) {
            this.androidThreeButtonNavigationTranslucent = UniUtil.getBoolean(this.styles["androidThreeButtonNavigationTranslucent"], this.androidThreeButtonNavigationTranslucent);
        }
        this.document = UniNativeDocumentImpl(this);
        if (APKConfig.AUTO_TEST) {
            LogUtils.e("UniPage", "createPage pageUrl: " + pageUrl);
        }
    }

    /**
     * UI-thread half of updateStyle: newStyle is the delta, while styles already holds the merged
     * result. Without an activity nothing is applied here, but the merged map is still read later
     * by onPageCreated.
     */
    fun applyStyleUpdate(newStyle: Map<String, Any>) {
        val activity = this.pageActivity;
        if (activity != null) {
            // Reads the merged map, so background colors reflect all updates so far, not just this
            // delta.
            this.applyBackgroundColor(activity);
            if (this.navigationBarView == null) {
                // A bar is created on update only if none exists; createNavigationBar still
                // returns without one while the merged navigationStyle is custom.
                this.createNavigationBar(activity);
            } else {
                // An existing bar receives only the changed keys.
                this.navigationBarView?.setStyle(newStyle, true);
            }
            this.document.updatePageStyle(newStyle);
            if (newStyle.containsKey("pageOrientation")) {
                // Orientation is pushed to the activity only when the delta names it, keeping the
                // activity and this field in step.
                this.pageOrientation = newStyle["pageOrientation"].let { UniUtil.getString(it) }  ?: this.pageOrientation;
                activity.setPageActivityOrientation(this.pageOrientation);
            }
            if (newStyle.containsKey("androidThreeButtonNavigationTranslucent")) {
                this.androidThreeButtonNavigationTranslucent = UniUtil.getBoolean(newStyle["androidThreeButtonNavigationTranslucent"], this.androidThreeButtonNavigationTranslucent);
                // Recomputes whether the system navigation bar placeholder is needed, then
                // relayouts.
                this.updateNavigationBarVisibility(activity, this.androidThreeButtonNavigationTranslucent);
            }
            // Status bar and navigation indicator flags are handled after the placeholder so the
            // constraints rebuilt next see the final set of views.
            this.applyBarStyle(newStyle);
            // Reconnects the page view to whatever bar and placeholder now exist.
            this.updateNavigationBarLayout();
        }
    }

    /**
     * Changes only the flags present in style and pushes each to the activity; without an
     * activity, even the fields stay unchanged.
     */
    open fun applyBarStyle(style: Map<String, Any>) {
        val activity = this.pageActivity;
        if (activity != null) {
            if (style.containsKey("hideStatusBar")) {
                this.hideStatusBar = UniUtil.getBoolean(style["hideStatusBar"], this.hideStatusBar);
                activity.hideStatusBar(this.hideStatusBar);
            }
            if (style.containsKey("hideBottomNavigationIndicator")) {
                this.hideBottomNavigationIndicator = UniUtil.getBoolean(style["hideBottomNavigationIndicator"], this.hideBottomNavigationIndicator);
                activity.hideBottomNavigationIndicator(this.hideBottomNavigationIndicator);
            }
        }
    }

    /**
     * Closing goes through the app's page manager with no completion callback.
     */
    override fun close(options: Map<String, Any>?) {
        this.app.pageManager.closePage(this, options, null);
    }

    /**
     * Arguments are ignored; every call returns the single document made in init.
     */
    override fun createDocument(tagName: String, data: Map<String, Any>): IUniNativeDocument {
        return this.document;
    }

    override fun removeEventListener(callbackWrapper: UniCallbackWrapper) {
        this.pageEventHelper.removeEventListener(callbackWrapper);
    }

    override fun show(options: Map<String, Any>?) {
        this.app.pageManager.showPage(this, options, null);
    }

    override fun startRender() {
        this.document.startRender(null);
    }

    /**
     * Pages that are not PageImpl are ignored; an accepted page is marked as a child and linked
     * back to this parent.
     */
    fun addChildPage(page: IUniNativePage) {
        val child = page as? PageImpl;
        if (child != null) {
            child.parentPage = this;
            child.isChild = true;
            this.childPages.add(child);
        }
    }

    /**
     * Parameter is a Context even though it is named activity. Example: backgroundColor "#ff0000"
     * keeps that string and passes its parsed int to the refresh background; an unparsable value
     * stores "#ffffff" but still passes -1 to the refresh background.
     */
    fun applyBackgroundColor(activity: Context) {
        var bgColorValue = this.styles["backgroundColor"].let { UniUtil.getString(it) } ;
        if (bgColorValue != null) {
            var bgColor = ResourceUtils.getColor(bgColorValue, -1);
            this.backgroundColor = if (bgColor == -1) "#ffffff" else bgColorValue;
            (this.document as UniNativeDocumentImpl).setRefreshBackgroundColor(bgColor);
        } else {
            this.backgroundColor = "#ffffff";
        }
        var bgContentColorValue = this.styles["backgroundColorContent"].let { UniUtil.getString(it) } ;
        // Runs even when the key is missing, so the container color is reset to the fallback
        // rather than left at an older value.
        this.containerBackgroundColor = ResourceUtils.getColor(bgContentColorValue, -1);
        this.backgroundColorContent = if (this.containerBackgroundColor != -1 && bgContentColorValue != null) bgContentColorValue else "#ffffff";
        // No effect before onContainerCreated has set containerView.
        this.containerView?.setBackgroundColor(this.containerBackgroundColor);
    }

    /**
     * Same as close above, with onClose passed to the page manager.
     */
    override fun close(options: Map<String, Any>?, onClose: (() -> Unit)?) {
        this.app.pageManager.closePage(this, options, onClose);
    }

    override fun removeEventListener(event: String, callbackWrapper: UniCallbackWrapper) {
        this.pageEventHelper.removeEventListener(event, callbackWrapper);
    }

    /**
     * Same as show above, with onShow passed to the page manager.
     */
    override fun show(options: Map<String, Any>?, onShow: (() -> Unit)?) {
        this.app.pageManager.showPage(this, options, onShow);
    }

    /**
     * Passes the callback straight to the document's render start.
     */
    override fun startRender(callback: (() -> Unit)?) {
        this.document.startRender(callback);
    }

    /**
     * Non-PageImpl pages are ignored; the child loses its parent link and child flag before
     * leaving the list.
     */
    fun removeChildPage(page: IUniNativePage) {
        val child = page as? PageImpl;
        if (child != null) {
            child.parentPage = null;
            child.isChild = false;
            this.childPages.remove(child);
        }
    }

    /**
     * Each add method registers with pageEventHelper and returns the wrapper that the matching
     * removeEventListener call expects.
     */
    override fun addEventListener(event: String, callback: (event: Any?) -> Unit): UniCallbackWrapper {
        return this.pageEventHelper.addEventListener(event, callback);
    }

    override fun addNavigationBarButtonTapListener(callback: (event: Any?) -> Unit): UniCallbackWrapper {
        return this.pageEventHelper.addNavigationBarButtonTapListener(callback);
    }

    override fun addNavigationBarSearchInputChangedListener(callback: (event: Any?) -> Unit): UniCallbackWrapper {
        return this.pageEventHelper.addSearchInputChangedListener(callback);
    }

    override fun addNavigationBarSearchInputClickedListener(callback: (event: Any?) -> Unit): UniCallbackWrapper {
        return this.pageEventHelper.addSearchInputClickedListener(callback);
    }

    override fun addNavigationBarSearchInputConfirmedListener(callback: (event: Any?) -> Unit): UniCallbackWrapper {
        return this.pageEventHelper.addSearchInputConfirmedListener(callback);
    }

    override fun addPageEventListener(event: String, callback: (detail: Any?) -> Unit): UniCallbackWrapper {
        return this.pageEventHelper.addCallback(event, callback);
    }

    override fun addPageScrollEventListener(callback: (event: Any?) -> Unit): UniCallbackWrapper {
        return this.pageEventHelper.addPageScrollListener(callback);
    }

    override fun addResizeEventListener(callback: (event: Any?) -> Unit): UniCallbackWrapper {
        return this.pageEventHelper.addResizeListener(callback);
    }

    override fun addWebViewServiceMessageEventListener(callback: (event: Any?) -> Unit): UniCallbackWrapper {
        return this.pageEventHelper.addWebViewMessageListener(callback);
    }

    override fun getApp(): IUniNativeApp {
        return this.app;
    }

    override fun getAppId(): String {
        return this.appId;
    }

    fun getPageViewId(): Int {
        return this.pageViewId;
    }

    /**
     * Off the UI thread the teardown is queued and this returns before it has happened; on the UI
     * thread destroyPage runs before returning.
     */
    override fun destroy() {
        val runtime = UniSDKEngine;
        // Tear-down always runs on the UI thread.
        if (!runtime.queueManager.isOnUIThread && (!this.app.appConfig.singleThread || !runtime.queueManager.isOnUIThread)) {
            runtime.queueManager.runOnUIQueue(Runnable {
                PageImpl.destroyPageOnUi(this);
            });
        } else {
            this.destroyPage();
        }
    }

    /**
     * Children receive the state before this page's own document; documents of another
     * implementation are skipped.
     */
    override fun dispatchActivityState(state: Int, vararg args: Any?) {
        this.childPages.forEach { child ->
            (child.document as? UniNativeDocumentImpl)?.dispatchActivityState(state, *args);
        };
        (this.document as? UniNativeDocumentImpl)?.dispatchActivityState(state, *args);
    }

    override fun dispatchPageEvent(eventName: String, uniPageEvent: UniPageEvent) {
        this.pageEventHelper.dispatchEvent(eventName, uniPageEvent);
    }

    /**
     * Same order as activity states: every child document first, then this page's document.
     */
    override fun dispatchTouchEvent(androidContext: Any, event: MotionEvent?) {
        this.childPages.forEach { child ->
            (child.document as? UniNativeDocumentImpl)?.dispatchTouchEvent(androidContext, event);
        };
        (this.document as? UniNativeDocumentImpl)?.dispatchTouchEvent(androidContext, event);
    }

    fun getContainerBackgroundColor(): Int {
        return this.containerBackgroundColor;
    }

    fun getStyleHolder(): SafeAreaInsetsRegistry {
        return this.styleHolder;
    }

    override fun getAndroidActivity(): Activity? {
        return this.pageActivity;
    }

    override fun getAndroidView(): View? {
        return this.containerView;
    }

    /**
     * In DEBUG builds this returns 0 without touching the document; otherwise it is the page
     * node's node count.
     */
    override fun getCreatedElementCount(): Number {
        return if (APKConfig.DEBUG) {
            0;
        } else {
            (this.document as UniNativeDocumentImpl).getPageNode().nodeCount;
        }
    }

    /**
     * Difference of two trace times, for example startRenderTime 1200 and firstCreateNodeTime 1000
     * give 200; DEBUG builds return 0.
     */
    override fun getCreatedElementDuration(): Number {
        if (APKConfig.DEBUG) {
            return 0;
        }
        return AppTimeTrace.getAppTimeInfo(this.appId).getPageTimeInfo(this.pageId).startRenderTime - (this.document as UniNativeDocumentImpl).getPageNode().firstCreateNodeTime;
    }

    override fun getDomJson(): String? {
        return (this.document as UniNativeDocumentImpl).getDomJson();
    }

    /**
     * Null for custom navigation and before onPageCreated, so callers must handle a missing bar.
     */
    override val navigationBar: INavigationBar?
        get() {
            return this.navigationBarView;
        };

    /**
     * Builds a fresh snapshot on each read. Example: before onPageCreated with navigationStyle
     * "custom" in styles, the result holds custom with fixed bar values #F8F8F8, black and an
     * empty title, whatever other bar keys say.
     */
    override var pageStyle: UTSJSONObject
        get() {
            val result = UTSJSONObject();
            result.set("enablePullDownRefresh", UniUtil.getBoolean(this.styles["enablePullDownRefresh"], false));
            // Until the page view has been set up, values come from the raw style map.
            val useUpdatedStyle = !this.styleApplied;
            // After setup the field is used, and createNavigationBar only changes it to custom, so
            // a page that was not custom reports default.
            val navigationStyle: String = if (useUpdatedStyle) {
                UniUtil.getString(this.styles["navigationStyle"], this.navigationStyle)
            } else { this.navigationStyle };
            result.set("navigationStyle", navigationStyle);
            if (navigationStyle == "custom") {
                result.set("navigationBarBackgroundColor", "#F8F8F8");
                result.set("navigationBarTextStyle", "black");
                result.set("navigationBarTitleText", "");
            } else {
                val navigationBarView = this.navigationBarView;
                // A live bar reports its current values, which may differ from styles after
                // setStyle calls.
                if (navigationBarView != null) {
                    result.set("navigationBarBackgroundColor", navigationBarView.getNavigationBarBackgroundColor());
                    result.set("navigationBarTextStyle", navigationBarView.getNavigationBarTextStyle());
                    result.set("navigationBarTitleText", navigationBarView.getNavigationBarTitleText());
                } else {
                    result.set("navigationBarBackgroundColor", UniUtil.getString(this.styles["navigationBarBackgroundColor"], "#F8F8F8"));
                    result.set("navigationBarTextStyle", UniUtil.getString(this.styles["navigationBarTextStyle"], "black"));
                    result.set("navigationBarTitleText", UniUtil.getString(this.styles["navigationBarTitleText"], ""));
                }
            }
            result.set("backgroundColorContent", if (useUpdatedStyle) UniUtil.getString(this.styles["backgroundColorContent"], this.backgroundColorContent) else { this.backgroundColorContent });
            result.set("backgroundColor", if (useUpdatedStyle) UniUtil.getString(this.styles["backgroundColor"], this.backgroundColor) else { this.backgroundColor });
            // Always read from the raw map; a missing or non-String value reports dark.
            result.set("backgroundTextStyle", this.styles["backgroundTextStyle"] as? String ?: "dark");
            val pageOrientation: String = if (useUpdatedStyle) UniUtil.getString(this.styles["pageOrientation"]) ?: this.pageOrientation else { this.pageOrientation };
            result.set("pageOrientation", pageOrientation);
            result.set("hideStatusBar", if (useUpdatedStyle) UniUtil.getBoolean(this.styles["hideStatusBar"], this.hideStatusBar) else { this.hideStatusBar });
            // Constant value; no style key changes it here.
            result.set("onReachBottomDistance", 50);
            result.set("hideBottomNavigationIndicator", if (useUpdatedStyle) UniUtil.getBoolean(this.styles["hideBottomNavigationIndicator"], this.hideBottomNavigationIndicator) else { this.hideBottomNavigationIndicator });
            result.set("androidThreeButtonNavigationTranslucent", if (useUpdatedStyle) UniUtil.getBoolean(this.styles["androidThreeButtonNavigationTranslucent"], this.androidThreeButtonNavigationTranslucent) else { this.androidThreeButtonNavigationTranslucent });
            return result;
        }
        set(value) {
            // Converted to a map and routed through updateStyle, so the merge into styles and the
            // UI-thread application both happen.
            this.updateStyle(value.toMap() as Map<String, Any>);
        };

    /**
     * Timing getters read this page's entry in AppTimeTrace by appId and pageId; destroyPage
     * clears that entry.
     */
    override fun getFirstLayoutStartTime(): Long? {
        return AppTimeTrace.getAppTimeInfo(this.appId).getPageTimeInfo(this.pageId).firstLayoutStartTime;
    }

    override fun hide(options: Map<String, Any>?) {
        this.app.pageManager.hidePage(this, options);
    }

    override fun getFirstPageLayoutDuration(): Long? {
        return AppTimeTrace.getAppTimeInfo(this.appId).getPageTimeInfo(this.pageId).firstPageBatchTime;
    }

    override fun getFirstPageRenderDuration(): Long? {
        return AppTimeTrace.getAppTimeInfo(this.appId).getPageTimeInfo(this.pageId).firstPageRenderTime;
    }

    override fun getFirstRenderStartTime(): Long? {
        return AppTimeTrace.getAppTimeInfo(this.appId).getPageTimeInfo(this.pageId).firstRenderStartTime;
    }

    override fun getPageLayoutCount(): Int? {
        return AppTimeTrace.getAppTimeInfo(this.appId).getPageTimeInfo(this.pageId).pageBatchCount;
    }

    /**
     * Loaded fonts are recorded in this page's fonts map.
     */
    override fun loadFontFace(options: NativeLoadFontFaceOptions) {
        TypeFaceUtil.loadFontFaceImpl(options, this.fonts);
    }

    override fun getPageLayoutDuration(): Long? {
        return AppTimeTrace.getAppTimeInfo(this.appId).getPageTimeInfo(this.pageId).pageBatchTime;
    }

    /**
     * Params given at construction, returned as given.
     */
    fun getPageParams(): Map<String, Any>? {
        return this.extraData;
    }

    override fun getPageRenderCount(): Int? {
        return AppTimeTrace.getAppTimeInfo(this.appId).getPageTimeInfo(this.pageId).pageRenderCount;
    }

    override fun onRenderAfter() {
        (this.document as UniNativeDocumentImpl).onRenderAfter();
    }

    override fun getPageRenderDuration(): Long? {
        return AppTimeTrace.getAppTimeInfo(this.appId).getPageTimeInfo(this.pageId).pageRenderTime;
    }

    /**
     * Returns the live map; writes through it skip applyStyleUpdate and only show up when later
     * code reads styles.
     */
    fun getStyles(): MutableMap<String, Any?> {
        return this.styles;
    }

    /**
     * Static targets for queued Runnables; each takes the page explicitly and forwards to it.
     */
    companion object {

        @JvmStatic
        private fun destroyPageOnUi(page: PageImpl) {
            page.destroyPage();
        }

        @JvmStatic
        private fun setDocumentPullDownRefresh(page: PageImpl, enable: Boolean) {
            (page.document as UniNativeDocumentImpl).setEnablePullDownRefresh(enable);
        }

        @JvmStatic
        private fun applyStyleOnUi(page: PageImpl, newStyle: Map<String, Any>) {
            page.applyStyleUpdate(newStyle);
        }

        @JvmStatic
        private fun startDocumentPullDownRefresh(page: PageImpl) {
            (page.document as UniNativeDocumentImpl).startPullDownRefresh();
        }

        @JvmStatic
        private fun stopDocumentPullDownRefresh(page: PageImpl) {
            (page.document as UniNativeDocumentImpl).stopPullDownRefresh();
        }

        @JvmStatic
        private fun captureContainerScreenshot(page: PageImpl, offsetX: Int, offsetY: Int, tmpPath: String, options: ViewToTempFilePathOptions) {
            // Runs on the UI queue; a page without a container view gets no capture.
            val view = page.containerView;
            if (view != null) {
                // The screenshot honors the pixel offsets computed in viewToTempFilePath.
                val bitmap = ViewUtils.takeScreenshot(view, offsetX, offsetY);
                if (bitmap != null) {
                    UniUtil.saveBitmapToFile(bitmap, tmpPath, true);
                    // Results are handed back on the DOM queue; success carries the same tmpPath
                    // that was written.
                    UniSDKEngine.queueManager.runOnDomQueue(Runnable {
                        PageImpl.reportSnapshotSuccess(tmpPath, options);
                    });
                } else {
                    UniSDKEngine.queueManager.runOnDomQueue(Runnable {
                        PageImpl.reportSnapshotFailure(options);
                    });
                }
            }
        }

        /**
         * success and then complete are called with the same result object; either callback may be
         * absent.
         */
        @JvmStatic
        private fun reportSnapshotSuccess(tmpPath: String, options: ViewToTempFilePathOptions) {
            val success = ViewToTempFilePathSuccess(tmpPath);
            options.success?.invoke(success);
            options.complete?.invoke(success);
        }

        /**
         * Failure path used for a failed capture and for a path outside the snapshot folder.
         */
        @JvmStatic
        private fun reportSnapshotFailure(options: ViewToTempFilePathOptions) {
            val fail = ViewToTempFilePathFail("Screenshot failed");
            options.fail?.invoke(fail);
            options.complete?.invoke(fail);
        }

        /**
         * Used when overwrite is off and the target file already exists.
         */
        @JvmStatic
        private fun reportSnapshotExists(options: ViewToTempFilePathOptions) {
            val fail = ViewToTempFilePathFail("Screenshot already exist");
            options.fail?.invoke(fail);
            options.complete?.invoke(fail);
        }
    }

    // Adds or removes the placeholder view that sits behind the system navigation bar.
    fun updateNavigationBarVisibility(activity: Activity?, translucent: Boolean) {
        if (activity == null) {
            return;
        }
        // Child pages return without touching the placeholder or the layout.
        if (this.isChild) {
            return;
        }
        // Tab bar pages ignore the translucent flag: they drop the placeholder only in fullscreen
        // mode and otherwise create or resize it.
        if (this.pageId.startsWith("tabBar_")) {
            if (this.navigationMode == "fullscreen") {
                this.navigationBarPlaceholder?.let { view ->
                    this.pageFrame?.removeView(view);
                    this.navigationBarPlaceholder = null;
                };
            } else {
                this.createNavigationBarPlaceholder(activity);
            }
        } else if (translucent) {
            // Translucent regular pages remove any placeholder; with none present they return
            // before relayout.
            val placeholder = this.navigationBarPlaceholder ?: return;
            this.pageFrame?.removeView(placeholder);
            this.navigationBarPlaceholder = null;
        } else if (this.navigationMode == "fullscreen" || this.navigationMode == "gesture_indicator") {
            this.navigationBarPlaceholder?.let { view ->
                this.pageFrame?.removeView(view);
                this.navigationBarPlaceholder = null;
            };
        } else {
            // Every other mode, including the initial unknown, gets a placeholder sized by
            // createNavigationBarPlaceholder.
            this.createNavigationBarPlaceholder(activity);
        }
        // Runs after every branch except the translucent one that returns early because no
        // placeholder exists.
        this.updateNavigationBarLayout();
    }

    open fun applyStatusBarStyle(window: Window?) {
        if (window == null) {
            return;
        }
        // Read from the raw map; a missing or non-String value applies black.
        var value = this.styles["navigationBarTextStyle"] as? String;
        NavigationBarView.setStatusBarStyle(window, value ?: "black");
    }

    /**
     * The bar must exist before layout, because updateNavigationBarLayout connects to it;
     * styleApplied is set last so pageStyle switches to the applied fields only once everything is
     * built.
     */
    fun onPageCreated(pageActivity: Context) {
        this.createNavigationBar(pageActivity);
        this.applyBackgroundColor(pageActivity);
        this.updateNavigationBarLayout();
        this.styleApplied = true;
    }

    fun onContainerCreated(pageView: View) {
        this.containerView = pageView;
        // If the view is not a PageFrameView, pageFrame stays null and the bar and placeholder are
        // never added.
        this.pageFrame = pageView as? PageFrameView;
        val event = EventDataHelper.getPageEventData("onContainerCreated");
        // Listeners for onContainerCreated are notified before onPageCreated builds the navigation
        // bar.
        this.pageEventHelper.dispatchEvent(event.type, event);
        // Requires pageActivity to be set first; a null activity throws here.
        this.onPageCreated(this.pageActivity!!);
    }

    override fun createDocument(documentData: INodeData): IUniNativeDocument {
        return this.document;
    }

    /**
     * Example: on a tabBar_ page with tabBarColor red, both placeholder and window bar become red;
     * on other pages both use containerBackgroundColor.
     */
    open fun applyNavigationBarStyle(window: Window?) {
        if (window == null) {
            return;
        }
        var color = this.containerBackgroundColor;
        val placeholder = this.navigationBarPlaceholder;
        if (this.pageId.startsWith("tabBar_")) {
            color = this.getTabBarColor();
            placeholder?.setBackgroundColor(color);
        } else {
            placeholder?.setBackgroundColor(this.containerBackgroundColor);
        }
        UniUtil.setNavigationBarStyle(window, color);
    }

    fun createNavigationBarPlaceholder(activity: Activity) {
        // The second argument of ViewUtils.getNavigationBarHeight is passed as true here.
        val height = ViewUtils.getNavigationBarHeight(activity, true);
        var layoutParams: ConstraintLayout.LayoutParams;
        // Side modes reserve a column as wide as the bar height and as tall as the parent (-1 is
        // MATCH_PARENT); other modes reserve a full-width row of that height.
        if (this.navigationMode == "left_button" || this.navigationMode == "right_button") {
            layoutParams = ConstraintLayout.LayoutParams(height, -1);
        } else {
            layoutParams = ConstraintLayout.LayoutParams(-1, height);
        }
        // An existing placeholder only gets new size parameters, for example after the mode
        // switches between bottom and side, and keeps its color.
        if (this.navigationBarPlaceholder != null) {
            this.navigationBarPlaceholder?.layoutParams = layoutParams;
            return;
        }
        val placeholder = View(activity);
        // A generated id lets ConstraintSet refer to the placeholder in updateNavigationBarLayout.
        placeholder.id = View.generateViewId();
        // Stored before styling so applyNavigationBarStyle finds it and colors it.
        this.navigationBarPlaceholder = placeholder;
        this.applyNavigationBarStyle(activity.window);
        this.pageFrame?.addView(this.navigationBarPlaceholder, layoutParams);
    }

    /**
     * Merging happens at once on the caller's thread so pageStyle and later reads see the new keys
     * even before the UI work runs; only the delta is applied.
     */
    override fun updateStyle(newStyle: Map<String, Any>) {
        this.styles.putAll(newStyle);
        val runtime = UniSDKEngine;
        if (runtime.queueManager.isOnUIThread) {
            this.applyStyleUpdate(newStyle);
        } else {
            runtime.queueManager.runOnUIQueue(Runnable {
                PageImpl.applyStyleOnUi(this, newStyle);
            });
        }
    }

    open fun getTabBarColor(): Int {
        return this.tabBarColor;
    }

    /**
     * Repaints only when the color changes; a page without an activity passes a null window and
     * nothing is painted.
     */
    open fun setTabBarColor(color: Int) {
        if (this.tabBarColor != color) {
            this.tabBarColor = color;
            this.applyNavigationBarStyle(this.pageActivity?.window);
        }
    }

    /**
     * Rebuilds constraints from the frame's current set, so repeated calls just reconnect the same
     * edges. Left mode puts the placeholder at the left edge with bar and page to its right; right
     * mode mirrors that; otherwise the bar spans the top, the placeholder sits at the bottom and
     * the page fills between.
     */
    fun updateNavigationBarLayout() {
        val constraintSet = ConstraintSet();
        constraintSet.clone(this.pageFrame);
        if (this.navigationBarView != null) {
            // The page always starts below the bar when one exists, otherwise at the parent's top,
            // in every mode.
            constraintSet.connect(this.pageViewId, ConstraintSet.TOP, this.navigationBarView!!.id, ConstraintSet.BOTTOM);
        } else {
            constraintSet.connect(this.pageViewId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        }
        val mode = this.navigationMode;
        if (mode == "left_button") {
            if (this.navigationBarView != null) {
                if (this.navigationBarPlaceholder != null) {
                    constraintSet.connect(this.navigationBarView!!.id, ConstraintSet.START, this.navigationBarPlaceholder!!.id, ConstraintSet.END);
                } else {
                    constraintSet.connect(this.navigationBarView!!.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                }
                constraintSet.connect(this.navigationBarView!!.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            }
            if (this.navigationBarPlaceholder != null) {
                constraintSet.connect(this.navigationBarPlaceholder!!.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                constraintSet.connect(this.pageViewId, ConstraintSet.START, this.navigationBarPlaceholder!!.id, ConstraintSet.END);
            } else {
                constraintSet.connect(this.pageViewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            }
            constraintSet.connect(this.pageViewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintSet.connect(this.pageViewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
        } else {
            // Mirror of the left_button case with START and END swapped.
            if (mode == "right_button") {
                if (this.navigationBarView != null) {
                    if (this.navigationBarPlaceholder != null) {
                        constraintSet.connect(this.navigationBarView!!.id, ConstraintSet.END, this.navigationBarPlaceholder!!.id, ConstraintSet.START);
                    } else {
                        constraintSet.connect(this.navigationBarView!!.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                    }
                    constraintSet.connect(this.navigationBarView!!.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                }
                if (this.navigationBarPlaceholder != null) {
                    constraintSet.connect(this.navigationBarPlaceholder!!.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                    constraintSet.connect(this.pageViewId, ConstraintSet.END, this.navigationBarPlaceholder!!.id, ConstraintSet.START);
                } else {
                    constraintSet.connect(this.pageViewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                }
                constraintSet.connect(this.pageViewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                constraintSet.connect(this.pageViewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
            } else {
                if (this.navigationBarView != null) {
                    constraintSet.connect(this.navigationBarView!!.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                    constraintSet.connect(this.navigationBarView!!.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
                }
                if (this.navigationBarPlaceholder != null) {
                    // Bottom placeholder pins to the parent's bottom and the page ends at its top
                    // edge.
                    constraintSet.connect(this.navigationBarPlaceholder!!.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                    constraintSet.connect(this.pageViewId, ConstraintSet.BOTTOM, this.navigationBarPlaceholder!!.id, ConstraintSet.TOP);
                } else {
                    constraintSet.connect(this.pageViewId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                }
                constraintSet.connect(this.pageViewId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                constraintSet.connect(this.pageViewId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
            }
        }
        // Applies the combined constraints back onto the same frame they were cloned from.
        constraintSet.applyTo(this.pageFrame);
    }

    /**
     * A custom style only records custom and applies the status bar text style; no bar view is
     * created, so navigationBar stays null.
     */
    fun createNavigationBar(pageActivity: Context) {
        val customNavigation = this.styles["navigationStyle"] == "custom";
        if (customNavigation) {
            this.navigationStyle = "custom";
            val activity = pageActivity as? Activity;
            this.applyStatusBarStyle(activity?.window);
            return;
        }
        // The bar receives the full merged style map, not just the latest delta.
        this.navigationBarView = NavigationBarView(pageActivity, "navigationBar_" + this.pageId, this.appId, this.pageId);
        this.navigationBarView!!.setStyle(this.styles);
        var layoutParams: ConstraintLayout.LayoutParams;
        // Width 0 lets the constraints set the width. The Activity cast runs only on API 24 and
        // later; in multi-window mode the bar is 44 units tall without status bar space.
        if (Build.VERSION.SDK_INT >= 24 && (pageActivity as Activity).isInMultiWindowMode) {
            layoutParams = ConstraintLayout.LayoutParams(0, UniUtil.value2px(44).roundToInt());
        } else if (this.hideStatusBar && (pageActivity.resources.configuration.orientation == 2 || !WindowInsetsManager.hasDisplayCutout)) {
            layoutParams = ConstraintLayout.LayoutParams(0, UniUtil.value2px(44).roundToInt());
        } else {
            // Example: 44 units converting to 132 px with a status bar top of 72 px gives a 204 px
            // bar.
            layoutParams = ConstraintLayout.LayoutParams(0, UniUtil.value2px(44).roundToInt() + StatusBarState.Companion.getStatusBarTop());
        }
        this.pageFrame?.addView(this.navigationBarView, layoutParams);
    }

    override fun viewToTempFilePath(options: ViewToTempFilePathOptions) {
        val nodeId = options.id;
        var fileName = options.path;
        var tmpPath: String;
        // No path means a file named by the current time in milliseconds under uni-snapshot in the
        // external cache.
        if (fileName == null || fileName.length == 0) {
            tmpPath = this.app.context.externalCacheDir.toString() + "/uni-snapshot/" + System.currentTimeMillis() + ".png";
        } else {
            if (fileName.first() == '/') {
                // Only one leading slash is removed, so "/shots" and "shots" map to the same file.
                fileName = fileName.substring(1);
            }
            // Example: "shots/" ends with a slash and becomes shots/<millis>.png; "/" becomes
            // empty and gets a time-based name; "a/b" becomes a/b.png.
            tmpPath = if (fileName.isEmpty() || fileName.last() == '/') {
                this.app.context.externalCacheDir.toString() + "/uni-snapshot/" + fileName + System.currentTimeMillis() + ".png";
            } else {
                this.app.context.externalCacheDir.toString() + "/uni-snapshot/" + fileName + ".png";
            };
            val snapshotDir = File(this.app.context.externalCacheDir.toString() + "/uni-snapshot");
            // Canonical paths resolve segments such as "..", and any result outside uni-snapshot
            // is reported as a failure instead of being captured.
            if (!File(tmpPath).canonicalPath.startsWith(snapshotDir.canonicalPath + File.separator)) {
                UniSDKEngine.queueManager.runOnDomQueue(Runnable {
                    PageImpl.reportSnapshotFailure(options);
                });
                return;
            }
        }
        // With overwrite off, an existing file ends the call with the "already exist" failure on
        // the DOM queue.
        if (!options.overwrite) {
            val file = File(tmpPath);
            if (file.exists()) {
                UniSDKEngine.queueManager.runOnDomQueue(Runnable {
                    PageImpl.reportSnapshotExists(options);
                });
                return;
            }
        }
        // Offsets are converted through value2px and rounded; a missing offset is 0 pixels.
        var scrollHeight = 0;
        val offsetX: Int;
        val offsetY: Int;
        if (options.offsetX == null) {
            offsetX = 0;
        } else {
            offsetX = UniUtil.value2px(options.offsetX).roundToInt();
        }
        if (options.offsetY == null) {
            offsetY = 0;
        } else {
            offsetY = UniUtil.value2px(options.offsetY).roundToInt();
        }
        if (nodeId != null) {
            // With an id, the capture targets that element's container view via a
            // ScreenshotCallback carrying offsets, path and options.
            val element = this.document.getNativeElementById(nodeId);
            if (element != null) {
                val callback = ScreenshotCallback(offsetX, offsetY, tmpPath, options);
                element.getContainerView(callback);
                return;
            }
            return;
        }
        // Without whole content, the page container is captured on the UI queue as it appears on
        // screen.
        if (!options.wholeContent) {
            val runtime = UniSDKEngine;
            runtime.queueManager.runOnUIQueue(Runnable {
                PageImpl.captureContainerScreenshot(this, offsetX, offsetY, tmpPath, options);
            });
            return;
        }
        var firstChild: UniElement? = null;
        // A leading comment node is skipped by taking the second child, which is null when there
        // is only one.
        firstChild = if (this.document.getFirstElementChild() is CommentNode) {
            this.document.getChildren().getOrNull(1);
        } else {
            this.document.getFirstElementChild();
        };
        if (firstChild != null) {
            val scrollHeight2 = firstChild.getScrollHeight();
            if (scrollHeight2 != null) {
                scrollHeight = scrollHeight2.toInt();
            }
        }
        // The taller of the two decides: content scroll height 2000 against body height 800
        // captures the first child, while a missing child leaves 0 and captures the body.
        val finalElement: IUniNativeElement? = if (scrollHeight < this.document.getBody().offsetHeight.toInt()) {
            this.document.getBody() as? IUniNativeElement;
        } else {
            firstChild as? IUniNativeElement;
        };
        if (finalElement != null) {
            // The chosen element's container view is passed to a ScreenshotCallbackWithOwner that
            // also carries this page.
            finalElement.getContainerView(ScreenshotCallbackWithOwner(offsetX, offsetY, this, tmpPath, options));
        }
    }

    /**
     * Always posted to the UI queue, even from the UI thread, so the change lands after the
     * current task.
     */
    override fun setEnablePullDownRefresh(enable: Boolean) {
        val runtime = UniSDKEngine;
        runtime.queueManager.runOnUIQueue(Runnable {
            PageImpl.setDocumentPullDownRefresh(this, enable);
        });
    }

    /**
     * Posted like setEnablePullDownRefresh; the document starts the refresh on the UI queue.
     */
    override fun startPullDownRefresh() {
        val runtime = UniSDKEngine;
        runtime.queueManager.runOnUIQueue(Runnable {
            PageImpl.startDocumentPullDownRefresh(this);
        });
    }

    /**
     * Posted like the other refresh calls, so a stop queued after a start runs after it.
     */
    override fun stopPullDownRefresh() {
        val runtime = UniSDKEngine;
        runtime.queueManager.runOnUIQueue(Runnable {
            PageImpl.stopDocumentPullDownRefresh(this);
        });
    }

    /**
     * The tabs element is reached through parentPage before removeChildPage clears that link, so
     * these two steps must stay in this order.
     */
    fun destroyPage() {
        if (this.isChild) {
            (this.parentPage?.tabsNode as? UniTabsElementImpl)?.removeItemPage(this);
            this.parentPage?.removeChildPage(this);
        }
        this.styleHolder.clear2();
        this.document.destroy();
        this.childPages.clear();
        this.pageEventHelper.destroy();
        // Marked destroyed after document and events are torn down; clearing the activity skips
        // initPageView, and styleApplied false sends pageStyle back to raw styles.
        this.isDestroy = true;
        this.pageActivity = null;
        this.styleApplied = false;
        // Removes this page's timing entry from AppTimeTrace.
        AppTimeTrace.getAppTimeInfo(this.appId).clearPageTimeInfo(this.pageId);
    }

    /**
     * Public entry that reruns the constraint rebuild without any style change.
     */
    fun relayoutNavigationBar() {
        this.updateNavigationBarLayout();
    }

    override fun updateMultiWindowMode(isMultiWindow: Boolean) {
        // When children exist only their bars are updated, not this page's own bar; a custom child
        // with no bar is skipped through the null check.
        if (this.childPages.isNotEmpty()) {
            this.childPages.forEach { page ->
                page.navigationBar?.updateMultiWindowMode(isMultiWindow);
            };
        } else {
            this.navigationBar?.updateMultiWindowMode(isMultiWindow);
        }
    }
}
