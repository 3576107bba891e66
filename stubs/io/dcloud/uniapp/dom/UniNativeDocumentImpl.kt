// Stand-in for the framework's UniNativeDocumentImpl (the framework is not served): a page's
// document. It holds the page's PageNode and body, makes elements through the app's DomManager, and
// after any change asks the DomManager for a frame (once per burst of changes, on the DOM queue),
// which lays the page out and runs the render tasks.
package io.dcloud.uniapp.dom

import android.app.Activity
import android.view.MotionEvent
import android.view.ViewGroup
import app.dom.DomManager
import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.appframe.IUniNativePage
import io.dcloud.uniapp.appframe.ui.RenderContainer
import io.dcloud.uniapp.dom.node.BodyNode
import io.dcloud.uniapp.dom.node.CommentNode
import io.dcloud.uniapp.dom.node.NodeData
import io.dcloud.uniapp.dom.node.PageNode
import io.dcloud.uniapp.runtime.IUniNativeElement
import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uniapp.runtime.UniPageEvent
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import org.json.JSONArray
import org.json.JSONObject

class UniNativeDocumentImpl(val page: IUniNativePage) : IUniNativeDocument {
    private val pageNode = PageNode(page, this)
    private val body: BodyNode
    private val nodes = HashMap<String, UniElementImpl>()
    private var lastId = 0
    private var batchPosted = false
    private var lastTaskCount = 0
    private var destroyed = false
    private val renderCallbacks = ArrayList<() -> Unit>()
    private var enablePullDownRefresh = false
    private var refreshBackgroundColor = 0

    private val domManager: DomManager get() = page.getApp().domManager as DomManager

    init {
        body = domManager.createBodyNode(pageNode, NodeData("body", "body", Map(), Map()))
        pageNode.setBodyNode(body)
        nodes[body.id] = body
    }

    fun getPageNode(): PageNode = pageNode

    /** The view that holds the page's rendered views, once the page has an activity. */
    fun getRenderContainerView(): RenderContainer? = pageNode.proxy.renderContainerView

    /** The page is shown in activity: the views are made for it from now on. */
    /**
     * Builds the page's view in the activity: the render container inside a page frame, which the
     * page then fills with its navigation bar and placeholders (PageImpl.onContainerCreated).
     */
    fun initPageView(activity: Activity) {
        pageNode.proxy.attachActivity(activity)
        val page = this.page as? app.host.PageImpl ?: return
        val render = getRenderContainerView() ?: return
        (render.parent as? ViewGroup)?.removeView(render)
        render.id = page.getPageViewId()
        val frame = io.dcloud.uniapp.appframe.ui.PageFrameView(activity)
        frame.addView(render, androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(0, 0))
        page.onContainerCreated(frame)
    }

    private fun newData(tagName: String) = NodeData((++lastId).toString(), tagName, Map(), Map())

    override fun createElement(tagName: String): UniElement {
        val element = domManager.createNode(pageNode, newData(tagName))
        nodes[element.id] = element
        return element
    }

    override fun createComment(text: String): UniElement {
        val data = newData("#comment")
        val comment = CommentNode(data, pageNode)
        domManager.initNode(comment, data)
        nodes[comment.id] = comment
        return comment
    }

    override fun getBody(): UniElement = body

    override fun getElementById(id: String): UniElement? = body.querySelector("#$id") ?: nodes[id]

    override fun getNativeElementById(id: String): IUniNativeElement? = nodes[id] ?: body.querySelector("#$id") as? IUniNativeElement

    override fun getFirstElementChild(): UniElement? = body.firstChild

    override fun getChildren(): UTSArray<UniElement> = body.childNodes

    /** Asks for a frame: layout and render tasks run once the current burst of changes is over. */
    fun requestBatch() {
        if (batchPosted || destroyed) return
        batchPosted = true
        UniSDKEngine.queueManager.runOnDomQueue {
            batchPosted = false
            if (!destroyed) {
                domManager.batch(pageNode, null)
                val callbacks = renderCallbacks.toList()
                renderCallbacks.clear()
                callbacks.forEach { it() }
                UniSDKEngine.queueManager.runOnDomQueue { continueFrames() }
            }
        }
    }

    /**
     * Tasks left after a frame (more than a frame takes, or queued by it) get another one, and so
     * does a change that came while tasks were left, which put its layout off.
     */
    private fun continueFrames() {
        val count = domManager.getOrCreatePageTaskQueue(pageNode.pageId)?.taskCount() ?: 0
        val waiting = count == 0 && (body.isDirty() || body.isDescendantDirty()) && pageNode.styleHeight > 0f && !pageNode.isPause
        if (count > 0 && count != lastTaskCount || waiting) requestBatch()
        lastTaskCount = count
    }

    /** The callback runs once the elements made so far are queued for their first frame. */
    override fun startRender(callback: (() -> Unit)?) {
        if (callback != null) renderCallbacks.add(callback)
        requestBatch()
    }

    fun onLayoutStart() {
    }

    fun onLayoutFinish() {
    }

    fun onRenderAfter() {
    }

    /** The page style is the page's to apply; the document's elements do not change with it. */
    override fun updatePageStyle(style: Map<String, Any>) {
    }

    /**
     * The page activity's lifecycle, numbered as IActivityStateListener orders it: 0 created,
     * 1 started, 2 resumed, 3 paused, 4 stopped, 5 destroyed. Layout waits while the page is
     * paused or stopped.
     */
    fun dispatchActivityState(state: Int, vararg args: Any?) {
        when (state) {
            1, 2 -> pageNode.isPause = false
            3, 4 -> pageNode.isPause = true
        }
    }

    /** Touches reach the rendered views themselves. */
    fun dispatchTouchEvent(androidContext: Any, event: MotionEvent?) {
    }

    fun setRefreshBackgroundColor(color: Int) {
        refreshBackgroundColor = color
    }

    fun setEnablePullDownRefresh(enable: Boolean) {
        enablePullDownRefresh = enable
    }

    /** Without a pull-down view, a started refresh is only the page's onPullDownRefresh event. */
    fun startPullDownRefresh() {
        if (enablePullDownRefresh) page.dispatchPageEvent("onPullDownRefresh", UniPageEvent("onPullDownRefresh"))
    }

    fun stopPullDownRefresh() {
    }

    /** The element tree as JSON: id, type, attributes, style, box and children. */
    fun getDomJson(): String = toJson(body).toString()

    private fun toJson(element: UniElementImpl): JSONObject {
        val json = JSONObject()
        json.put("id", element.id)
        json.put("type", element.nodeTypeName)
        json.put("attrs", JSONObject(element.attributes.mapValues { it.value?.toString() }))
        json.put("style", JSONObject(element.style.styleMap.mapValues { it.value?.toString() }))
        json.put("rect", JSONArray(listOf(element.layoutX, element.layoutY, element.layoutWidth, element.layoutHeight).map { if (it.isNaN()) 0.0 else it.toDouble() }))
        val children = JSONArray()
        for (i in 0 until element.childCount) children.put(toJson(element.getChildAt(i)))
        json.put("children", children)
        return json
    }

    /** Runs what is queued, then takes the views down. */
    override fun destroy() {
        if (destroyed) return
        domManager.clearTaskByPageId(pageNode)
        destroyed = true
        domManager.dispatcherOf().destroyTree(body.component)
        body.destroy()
        nodes.clear()
        val container = pageNode.proxy.renderContainerView
        (container?.parent as? ViewGroup)?.removeView(container)
    }
}
