/*
 * Creates element objects for page nodes, runs flexbox layout over a page's element tree, and
 * turns the results into tasks that a per-page queue executes in frames. A full layout in batch
 * walks the body tree to pre-measure, calls calculateLayout, then walks it again for post-layout.
 * layoutUpdateRecursive then computes page-relative rects and queues sync and refresh tasks.
 * Attribute, style, event and removal requests are staged as deferred tasks, while inserts and
 * visible layout results are staged as pending tasks. flushPendingTasks runs up to the batch limit
 * from the merged run list, then appends finish tasks for a later flush. The shared lock guards
 * most queue access, and the destroyed, paused and flushing flags gate the work.
 */
package app.dom

import io.dcloud.uniapp.appframe.IUniNativeApp
import component.tasks.ComponentTask
import component.tasks.RenderManager
import io.dcloud.uniapp.R
import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.appframe.IUniNativePage
import io.dcloud.uniapp.dom.flexbox.FlexBoxConfig
import io.dcloud.uniapp.dom.flexbox.FlexCSSDirection
import io.dcloud.uniapp.dom.flexbox.FlexNodeStyle
import io.dcloud.uniapp.dom.node.BodyNode
import io.dcloud.uniapp.dom.node.CommentNode
import io.dcloud.uniapp.dom.node.PageNode
import io.dcloud.uniapp.interfaces.IBatchCallBack
import io.dcloud.uniapp.interfaces.IDomManager
import io.dcloud.uniapp.interfaces.IDomTask
import io.dcloud.uniapp.interfaces.IFinishTask
import io.dcloud.uniapp.interfaces.INodeData
import io.dcloud.uniapp.runtime.DOMRect
import io.dcloud.uniapp.runtime.IUniNativeElement
import io.dcloud.uniapp.runtime.UniButtonElementImpl
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uniapp.runtime.UniFlowItemElementImpl
import io.dcloud.uniapp.runtime.UniImageElementImpl
import io.dcloud.uniapp.runtime.UniInputElementImpl
import io.dcloud.uniapp.runtime.UniListItemElementImpl
import io.dcloud.uniapp.runtime.UniListViewElementImpl
import io.dcloud.uniapp.runtime.UniNativeViewElementImpl
import io.dcloud.uniapp.runtime.UniNestedScrollBodyElementImpl
import io.dcloud.uniapp.runtime.UniNestedScrollHeaderElementImpl
import io.dcloud.uniapp.runtime.UniRichTextElementImpl
import io.dcloud.uniapp.runtime.UniScrollViewElementImpl
import io.dcloud.uniapp.runtime.UniStickyHeaderElementImpl
import io.dcloud.uniapp.runtime.UniStickySectionElementImpl
import io.dcloud.uniapp.runtime.UniSwiperElementImpl
import io.dcloud.uniapp.runtime.UniSwiperItemElementImpl
import io.dcloud.uniapp.runtime.UniTabsElementImpl
import io.dcloud.uniapp.runtime.UniTextElementImpl
import io.dcloud.uniapp.runtime.UniTextareaElementImpl
import io.dcloud.uniapp.runtime.UniViewElementImpl
import io.dcloud.uniapp.runtime.UniWaterFlowElementImpl
import io.dcloud.uniapp.runtime.UniWebViewElementImpl
import io.dcloud.uniapp.ui.component.BasicComponentData
import io.dcloud.uniapp.ui.component.BodyComponent
import io.dcloud.uniapp.ui.component.IComponent
import io.dcloud.uniapp.util.AppTimeTrace
import io.dcloud.uniapp.util.LogUtils
import io.dcloud.uniapp.util.UniUtil
import io.dcloud.uts.console
import io.dcloud.uts.compareTo
import io.dcloud.uts.plus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.component.ComponentFactory
import app.component.ComponentRegistry
import worker.AsyncDomThread
import java.util.concurrent.atomic.AtomicReference

/**
 * Renderer 布局调度器
 */
class DomManager(
    val app: IUniNativeApp,
    private var asyncEnabled: Boolean
): IDomManager {

  /**
   * Once onDestroy sets it, it is never cleared. From then on batch, postTask, postEventTask and
   * flushPendingTasks stop accepting or running work.
   */
  @Volatile
  private var destroyed: Boolean = false

  /**
   * This is the manager-wide pause toggled by onPause and onResume. Only doFrame checks it, so
   * tasks keep accumulating in the queues and wait for a later doFrame after resume.
   */
  @Volatile
  private var paused: Boolean = false

  /**
   * Each full batch resets it to the body's layout height, and each updated scroll-view met by
   * layoutUpdateRecursive grows it by its scrollTop. During first layout, nodes whose
   * page-relative top is not above it are postponed to finish tasks.
   */
  private var bodyHeight: Float = 0f // 记录页面最大高度感知

  /**
   * Guards flushPendingTasks against reentry. It is set before the lock is taken, so a task that
   * triggers another flush on the same thread, for any page, returns at once instead of nesting.
   */
  private var flushing = false

  private val TAG = "UniDomManager"

  /**
   * 根据标签创建节点实现
   */
  abstract class NodeFactory {

    companion object {

      /**
       * Maps a built-in tag name to its element class. Any other name is looked up in
       * ComponentRegistry. If no factory exists or the factory returns null, a localized error
       * naming the tag is logged and a plain UniElementImpl is returned, so the result is never
       * null.
       */
      fun createElement(
        pageNode: PageNode,
        nodeData: INodeData
      ): UniElementImpl {
        var elementImpl: UniElementImpl?
        // 根据标签创建实现对象,如果标签未找到、或者没注册  都默认用 UniElementImpl
        when (nodeData.name) {
          "flow-item" -> {
            elementImpl = UniFlowItemElementImpl(nodeData, pageNode)
            return elementImpl
          }
          "button" -> {
            elementImpl = UniButtonElementImpl(nodeData, pageNode)
            return elementImpl
          }
          "list-item" -> {
            elementImpl = UniListItemElementImpl(nodeData, pageNode)
            return elementImpl
          }
          "list-view" -> {
            elementImpl = UniListViewElementImpl(nodeData, pageNode)
            return elementImpl
          }
          "textarea" -> {
            elementImpl = UniTextareaElementImpl(nodeData, pageNode)
            return elementImpl
          }
          "swiper" -> {
            elementImpl = UniSwiperElementImpl(nodeData, pageNode)
            return elementImpl
          }
          "rich-text" -> {
            elementImpl = UniRichTextElementImpl(nodeData, pageNode)
            return elementImpl
          }
          "web-view" -> {
            elementImpl = UniWebViewElementImpl(nodeData, pageNode)
            return elementImpl
          }
          "waterflow" -> {
            elementImpl = UniWaterFlowElementImpl(nodeData, pageNode)
            return elementImpl
          }
          "tabs" -> {
            elementImpl = UniTabsElementImpl(nodeData, pageNode)
            return elementImpl
          }
          "text" -> {
            elementImpl = UniTextElementImpl(nodeData, pageNode)
            return elementImpl
          }
          "view" -> {
            elementImpl = UniViewElementImpl(nodeData, pageNode)
            return elementImpl
          }
          "image" -> {
            elementImpl = UniImageElementImpl(nodeData, pageNode)
            return elementImpl
          }
          "input" -> {
            elementImpl = UniInputElementImpl(nodeData, pageNode)
            return elementImpl
          }
          "nested-scroll-header" -> {
            elementImpl = UniNestedScrollHeaderElementImpl(nodeData, pageNode)
            return elementImpl
          }
          "sticky-section" -> {
            elementImpl = UniStickySectionElementImpl(nodeData, pageNode)
            return elementImpl
          }
          "sticky-header" -> {
            elementImpl = UniStickyHeaderElementImpl(nodeData, pageNode)
            return elementImpl
          }
          "swiper-item" -> {
            elementImpl = UniSwiperItemElementImpl(nodeData, pageNode)
            return elementImpl
          }
          "native-view" -> {
            elementImpl = UniNativeViewElementImpl(nodeData, pageNode)
            return elementImpl
          }
          "nested-scroll-body" -> {
            elementImpl = UniNestedScrollBodyElementImpl(nodeData, pageNode)
            return elementImpl
          }
          "scroll-view" -> {
            elementImpl = UniScrollViewElementImpl(nodeData, pageNode)
            return elementImpl
          }
        }
        // 到注册表中查找
        val factory: ElementFactory? = ComponentRegistry.getElementFactory(nodeData.name)
        // A missing factory makes the ?. call yield null, which leads into the error branch below.
        elementImpl = factory?.createElement(nodeData, pageNode)
        if (elementImpl == null) {
          val errMessage = pageNode.page.getApp().context.getResources()
            .getString(R.string.uniappx_component_not_exist)
          val errMessageStr = errMessage.format(nodeData.name)
          console.errorV1(errMessageStr)
          return UniElementImpl(nodeData, pageNode)
        }
        return elementImpl
      }
    }
  }

  // tasks 队列分为几部分：
  // 1. pendingTasks 布局任务，合并后执行
  // 2. deferredTasks 组件事件、属性更新等任务
  // 3. finishTasks 延后的布局任务，在本次刷新后追加
  class PageTaskQueue {
    /**
     * This is the run list that flushPendingTasks drains. The three lists below only stage tasks
     * until a merge appends them here, so execution follows merge order rather than submission
     * time.
     */
    val tasks = ArrayList<IDomTask>()
    val pendingTasks = ArrayList<IDomTask>()

    val deferredTasks = ArrayList<IDomTask>()

    val finishTasks = ArrayList<IDomTask>()


    /**
     * Sets the most tasks run per flush. With 1000 tasks queued and the default 800, one flush
     * runs 800 and leaves 200 for the next call.
     */
    private var batchLimit: Int = 800
    private var stopped: Boolean = false
    private var paused: Boolean = false

    fun addPendingTask(task: IDomTask) {
      pendingTasks.add(task)
    }

    fun addDeferredTask(task: IDomTask) {
      deferredTasks.add(task)
    }

    fun addFinishTask(task: IDomTask) {
      finishTasks.add(task)
    }

    fun clearAll() {
      tasks.clear()
      finishTasks.clear()
      deferredTasks.clear()
      pendingTasks.clear()
    }

    fun taskCount(): Int {
      return tasks.size
    }

    // todo 切片算法可以优化
    fun takeBatch(): List<IDomTask> {
      // Returns a live subList view of the head of tasks, not a copy. The caller must copy it
      // before calling removeTask, because removing from the backing list invalidates the view.
      val count = if (tasks.size < batchLimit) tasks.size else batchLimit
      return tasks.subList(0, count)
    }

    fun removeTask(task: IDomTask) {
      tasks.remove(task)
    }

    fun setBatchLimit(limit: Int) {
      batchLimit = limit
    }


    fun setStopped(stopped: Boolean) {
      this.stopped = stopped
    }

    fun setPaused(paused: Boolean) {
      this.paused = paused
    }

    fun isPaused(): Boolean {
      return paused
    }

    fun isStopped(): Boolean {
      return stopped
    }

    /**
     * Pending layout tasks are appended before deferred attribute, style and event tasks, so
     * within one merge the layout results run first.
     */
    fun mergePending() {
      mergePendingTasks()
      mergeDeferredTasks()
    }

    fun mergePendingTasks() {
      if (pendingTasks.isNotEmpty()) {
        tasks.addAll(pendingTasks)
        pendingTasks.clear()
      }
    }

    fun mergeDeferredTasks() {
      if (deferredTasks.isNotEmpty()) {
        tasks.addAll(deferredTasks)
        deferredTasks.clear()
      }
    }

    /**
     * Called at the end of a flush, so tasks postponed for off-screen nodes run only in a later
     * flush.
     */
    fun mergeFinishTasks() {
      // 把延后的事件添加到任务队列末尾
      if (finishTasks.isNotEmpty()) {
        tasks.addAll(finishTasks)
        finishTasks.clear()
      }
    }
  }

  /**
   *  一个pagenode 用一个队列
   */
  private val pageTaskQueues = LinkedHashMap<String, PageTaskQueue>()

  /**
   * Exists only when asyncEnabled is true. runAsyncDomTask posts work to it, and onDestroy quits
   * it and drops the reference.
   */
  private var asyncThread: AsyncDomThread? = null

  internal val dispatcher: RenderManager = RenderManager(app)
  /**
   * One monitor is shared by all pages. JVM monitors are reentrant, so batch can call doFrame and
   * then flushPendingTasks while already holding it.
   */
  private val lock: Any = Any()

  /**
   * applyFlexConfig writes global defaults on FlexBoxConfig, so the most recently constructed
   * DomManager decides them.
   */
  init {
    if (asyncEnabled) {
      asyncThread = AsyncDomThread.create(app.appid + "_async_dom")
    }
    applyFlexConfig(app)
  }

  /**
   * Creates a queue on the first access for a page id, so hasDomTask, pausePage and
   * setMaxTasksPerFrame also create an empty queue for an unknown page. The nullable result is
   * never actually null.
   */
  fun getOrCreatePageTaskQueue(pageId: String): PageTaskQueue? {
    val queue: PageTaskQueue?
    if (pageTaskQueues.containsKey(pageId)) {
      queue = pageTaskQueues.get(pageId);
    } else {
      queue = PageTaskQueue()
      pageTaskQueues.put(pageId, queue);
    }
    return queue
  }


  /**
   *  创建一个基础的组件节点
   */

  override fun createNode(pageNode: PageNode, data: INodeData): UniElementImpl {
    // 第一次创建组件时间
    if (pageNode.firstCreateNodeTime <= 0) {
      // Only the first node creation time is recorded. Later calls see a positive value and keep
      // it.
      pageNode.firstCreateNodeTime = AppTimeTrace.getTimeMillis()
    }
    val elementImpl: UniElementImpl = NodeFactory.createElement(pageNode, data)
    elementImpl.initProps()
    elementImpl.setNodeTypeName(data.getName())
    // 统计个数
    if (elementImpl !is CommentNode) {
      // Comment nodes are left out of nodeCount. removeChild decrements under the same rule, so
      // the count stays balanced.
      pageNode.nodeCount = pageNode.nodeCount + 1
    }

    // TODO 虚拟节点哪些纬度可以过滤掉
    if (!elementImpl.isLayoutOnly()) {
      // Layout-only elements get no component. getRealParent and removeChild skip over them when
      // they need a parent component.
      elementImpl.component = ComponentFactory.createComponent(pageNode.proxy, elementImpl)
    }
    return elementImpl
  }


  /**
   * Entry point for a full page layout and flush; everything runs under the lock. Layout runs only
   * when the run list is empty and the body or a descendant is dirty. Staged work is then merged
   * and flushed, and onCalculateLayoutComplete is called only if a layout happened.
   */
  override fun batch(pageNode: PageNode, back: IBatchCallBack?) {

    synchronized(lock) {
      val lastTime = System.currentTimeMillis()

      var bodyChanged = false
      // A page with no height yet, a paused page or a destroyed manager cannot lay out. The page
      // is marked with setBatch(true) and the callback is cancelled, while the dirty flags stay
      // untouched for a later call.
      if (pageNode.getStyleHeight() <= 0f || pageNode.isPause || destroyed) {
        // 把渲染任务 缓存到队列
        pageNode.setBatch(true)
        back?.cancel()
        return
      }

      // The AtomicReference gives FinishCreateTask and the launched coroutine the same queue
      // handle.
      val queueRef = AtomicReference<PageTaskQueue?>()
      val bodyNode: UniElementImpl = pageNode.bodyNode
      val queue = getOrCreatePageTaskQueue(pageNode.pageId)
      queueRef.set(queue)

      // Layout is skipped while earlier tasks remain in the run list, so positions are not
      // recomputed while a previous flush is unfinished.
      val pendingUpdate: Boolean = queue != null && queue.taskCount() == 0
      // 检查 body 是否脏状态
      if (pendingUpdate && (bodyNode.hasUpdates() || bodyNode.isDescendantDirty())) {

        LogUtils.e(TAG, "batch--start--------")
        pageNode.document.onLayoutStart()
        // 遍历测量
        layoutBeforeRecursive(bodyNode)

        // 计算布局
        bodyNode.calculateLayout()


        // 反向布局
        layoutAfterRecursive(bodyNode)
        LogUtils.e(TAG, "batch--start-----midd---" + (System.currentTimeMillis() - lastTime))

        val refreshStop = System.currentTimeMillis()


        bodyChanged = true
        bodyHeight = bodyNode.getLayoutHeight()
        // isBatch is true only before the page finishes creating. That is what lets first-layout
        // tasks for nodes below bodyHeight be postponed to finish tasks.
        layoutUpdateRecursive(pageNode, bodyNode, !pageNode.isCreateFinish, 0, false, bodyNode.getDomRect())


        LogUtils.e(
          TAG,
          "layoutUpdateRecursive--耗时：" + (System.currentTimeMillis() - refreshStop)
        )

        val renderContainer = pageNode.proxy.getRenderContainerView()
        renderContainer?.startFrameRateControl()
        // 首次布局，注册刷新
        if (!pageNode.isCreateFinish) {
          // Added on every full layout while isCreateFinish is false. As a deferred task it is
          // merged after the pending layout tasks of the same merge.
          queueRef.get()?.addDeferredTask(FinishCreateTask(bodyNode, pageNode, queueRef))
        }

        val laidOutTime = System.currentTimeMillis() - lastTime;
        val pageTimeInfo = AppTimeTrace.getAppTimeInfo(pageNode.page.getAppId()).getPageTimeInfo(pageNode.pageId);
        pageTimeInfo.pageBatchTime = pageTimeInfo.pageBatchTime + laidOutTime;
        // A pageBatchCount of zero marks the page's first layout, which records its own start time
        // and duration. Every layout adds to pageBatchTime.
        if (pageTimeInfo.pageBatchCount == 0) {
          // 首次
          pageTimeInfo.setFirstLayoutStartTime(lastTime);
          pageTimeInfo.setFirstPageBatchTime(laidOutTime)
        }
        pageTimeInfo.pageBatchCount = pageTimeInfo.pageBatchCount + 1;

        pageNode.document.onLayoutFinish()


        LogUtils.e(TAG, "batch----time=" + laidOutTime)
      }

      // The callback completes even when no layout ran, unlike the early-return path, which
      // cancels it.
      back?.complete()

      val element = queueRef.get()
      if (element != null) {
        // Staged tasks join the run list only when it is empty, so a backlog left by the batch
        // limit or a pause drains before new work is merged.
        if (element.taskCount() <= 0) {
          // 队列为空时合并待处理任务
          element.mergePending()
        }
        if (element.taskCount() > 0) {
          // With asyncEnabled the flush runs right here on the calling thread, still inside the
          // lock. Otherwise it is launched on the main dispatcher and takes the lock again inside
          // flushPendingTasks.
          if (asyncEnabled) {
            // 同步调用
            doFrame(pageNode, queueRef.get())
          } else {
            // 异步
            CoroutineScope(Dispatchers.Main).launch {
              doFrame(pageNode, queueRef.get())
            }

          }
        }
      }

      if (bodyChanged) {
        pageNode.onCalculateLayoutComplete()
      }
    }
  }


  // 反向布局
  fun layoutAfterRecursive(impl: UniElementImpl) {
    // Comment nodes and display:none subtrees are skipped entirely, so none of their descendants
    // get layoutAfter. Children finish before their parent.
    if (impl is CommentNode || impl.display == FlexNodeStyle.Display.DISPLAY_NONE) {
      return
    }

    for (i in 0..<impl.childCount) {
      layoutAfterRecursive(impl.getChildAt(i))
    }

    impl.layoutAfter()
  }

  // 前向布局
  fun layoutBeforeRecursive(impl: UniElementImpl) {
    // Uses the same pruning as layoutAfterRecursive. layoutBefore runs children before their
    // parent, ahead of calculateLayout.
    if (impl is CommentNode || impl.display == FlexNodeStyle.Display.DISPLAY_NONE) {
      return
    }

    for (i in 0 until impl.childCount) {
      layoutBeforeRecursive(impl.getChildAt(i))
    }

    impl.layoutBefore()
  }

  fun applyFlexConfig(uniApp: IUniNativeApp) {
    // A missing or unknown flexDirection value falls back to column.
    val direction = when (uniApp.appConfig.flexDirection) {
      "column" -> FlexCSSDirection.COLUMN
      "row" -> FlexCSSDirection.ROW
      "column-reverse" -> FlexCSSDirection.COLUMN_REVERSE
      "row-reverse" -> FlexCSSDirection.ROW_REVERSE
      else -> FlexCSSDirection.COLUMN
    }
    FlexBoxConfig.setDefaultDirection(direction)
    FlexBoxConfig.setDefaultBorderWidth(UniUtil.value2px(FlexBoxConfig.BORDER_WIDTH_MEDIUM))
  }


  class Offset {
    var x: Float = 0f
    var y: Float = 0f
  }

  /**
   * 计算相对父view 的偏移量
   */
  fun accumulateOffset(node: UniElementImpl, size: Offset): Offset {
    // Adds this node's layout position and keeps climbing while ancestors are layout-only. For
    // example, a layout-only node at (10, 5) under a layout-only parent at (20, 30) adds (30, 35)
    // to size. A node that is not layout-only adds nothing.
    if (node.isLayoutOnly) {
      size.x += node.layoutX
      size.y += node.layoutY

      val parent = node.parent;
      if (parent != null && parent.isLayoutOnly) {
        accumulateOffset(parent, size);
      }
    }
    return size
  }

  /**
   * 布局任务处理
   */
  fun layoutNodeTask(pageNode: PageNode, node: UniElementImpl, isBatch: Boolean,depth:Int,disableTranslateFlush:Boolean) {
    // Nodes without a fresh layout, or with a NaN x or width, produce no task.
    if (!node.hasNewLayout() || node.x.isNaN() || node.layoutWidth.isNaN()) {
      return
    }

    val updateTask = LayoutSyncTask(node, this);
    synchronized(lock){
      // disableTranslateFlush runs the sync at once on the calling thread, skipping the queue.
      // Otherwise a true isBatch stages the task as pending, merged before the next flush. A false
      // isBatch stages it as a finish task, appended only after a flush.
      if(disableTranslateFlush){
        // 立即执行
        updateTask.exec()
      }else{
        val queue = getOrCreatePageTaskQueue(pageNode.pageId)
        if(isBatch){
          queue?.addPendingTask(updateTask)
        }else{
          queue?.addFinishTask(updateTask)
        }
      }
    }

  }

  /**
   * Walks the tree depth-first and turns new layout results into page-relative rects and tasks.
   * domRectBefore is the parent's rect. A text element is updated itself, but its children are not
   * visited.
   */
  fun layoutUpdateRecursive(
    pageNode: PageNode,
    uniImpl: UniElementImpl,
    isBatch: Boolean,
    depth: Int,
    disableTranslateFlush: Boolean,
    domRectBefore: DOMRect?
  ) {
    // 布局变化的 添加到队列
    uniImpl.setNodeMeasured(true)
    var batchMode = isBatch
    // A node without updates, or a comment node, posts nothing. Its children are still visited,
    // because a descendant may have changed.
    if (uniImpl.hasUpdates() && uniImpl !is CommentNode) {

      // 滚动容器补偿 scrollTop 高度
      if (uniImpl is UniScrollViewElementImpl) {
        // This widens the visibility threshold for content below a scrolled container. For
        // example, a body height of 800 and a scrollTop of 400 make nodes whose top is under 1200
        // count as visible.
        bodyHeight += UniUtil.value2px(uniImpl.getAttribute("scrollTop"), 0.0f)
      }
      val x = uniImpl.layoutX;
      val y = uniImpl.layoutY;
      val w = uniImpl.layoutWidth;
      val h = uniImpl.layoutHeight;

      val domRect = DOMRect(x, y, w, h);


      // Turns the parent-relative position into a page-relative one. For example, layoutY 50 under
      // a parent whose rect top is 300 gives a top of 350.
      offsetRect(uniImpl, domRect, domRectBefore)

      uniImpl.updateDomRect(domRect);

      // 页面创建完成后或 list-view 不再延后
      if (pageNode.isCreateFinish || !isNotListView(uniImpl.nodeTypeName)) {
        // Once the page is created, or at a list-view, postponement is switched off for this node
        // and all nodes below it, because the children receive batchMode.
        batchMode = false
      }
      // 当前视区内的节点加入待处理队列
      val isDirtyBatch = !batchMode || domRect.top < bodyHeight

      // 刷新node  ，把y 坐标更新到UniElement
      postNodeRefresh(pageNode.pageId, uniImpl);
      // 已经添加组件
      layoutNodeTask(pageNode, uniImpl, isDirtyBatch,depth,disableTranslateFlush);

      // The update flag is cleared only after both tasks are queued, so the next walk skips this
      // node unless it is marked again.
      uniImpl.markUpdateSeen()
    }

    if (uniImpl is UniTextElementImpl) {
      return
    }

    for (i in 0 until uniImpl.childCount) {
      layoutUpdateRecursive(
        pageNode,
        uniImpl.getChildAt(i),
        batchMode,
        depth + 1,
        disableTranslateFlush,
        uniImpl.domRect
      )
    }
  }

  fun isNotListView(nodeTypeName: String?) = nodeTypeName != "list-view"


  /**
   * Only left and top are added, and a node without a parent keeps its local position. For a node
   * with a parent, before must be non-null or the !! throws.
   */
  fun offsetRect(uniImpl: UniElementImpl, domRect: DOMRect, before: DOMRect?) {
    if (uniImpl.parent != null) {
      domRect.left += before?.left!!
      domRect.top += before?.top!!
    }
  }

  override fun createBodyNode(pageNode: PageNode, data: INodeData): BodyNode {
    val queue = getOrCreatePageTaskQueue(pageNode.pageId);
    // The body always gets the fixed id "body", whatever id the data carried.
    data.setId("body")
    val mBodyNode = BodyNode(data, pageNode)
    mBodyNode.initProps()
    mBodyNode.setNodeTypeName(data.getName())
    mBodyNode.setNodeType("body_node")
    // Unlike createNode, the body bypasses NodeFactory and ComponentFactory and always gets a
    // BodyComponent.
    val componentData = BasicComponentData(mBodyNode.getId(), mBodyNode)
    mBodyNode.setComponent(BodyComponent(pageNode.proxy, componentData))
    // 添加绑定事件
    synchronized(lock){
      // Staged as pending, so it runs in the first flush ahead of the deferred tasks merged with
      // it.
      queue?.addPendingTask(BodyRenderTask(mBodyNode))
    }
    return mBodyNode
  }


  /**
   * Queues removal of the child's component from the nearest parent component. The element tree
   * itself is not changed here.
   */
  fun removeChild(
    pageId: String,
    child: UniElementImpl,
    parent: UniElementImpl,
    flag: Boolean,
    callback: (() -> Unit)?
  ) {
    // 移除统计
    if (child !is CommentNode) {
      val pageNode = parent.pageNode
      pageNode.nodeCount = pageNode.nodeCount - 1;
    }
    val childComponent = child.getComponent()
    // A child without a component has nothing to remove, so the callback runs at once instead of
    // after a queued removal.
    if (childComponent == null) {
      callback?.invoke()
      return
    }
    var parentComponent: IComponent? = parent.getComponent()
    // A layout-only parent has no component, so the component of the first ancestor that is not
    // layout-only is used. If there is no such ancestor, the parent's own component, possibly
    // null, is passed on.
    if (parent.isLayoutOnly()) {
      val real = getRealParent(parent)
      if (real != null) {
        parentComponent = real.getComponent()
      }
    }

    postTask(pageId, object : IDomTask {
      override fun exec() {
        dispatcher.removeChild(childComponent, parentComponent, flag, callback)
      }
    })
  }

  // 向上查找非纯布局的父节点
  fun getRealParent(node: UniElementImpl): UniElementImpl? {
    // Returns null when the chain of layout-only ancestors reaches the root.
    val parent = node.getParent()
    if (parent != null) {
      return if (parent.isLayoutOnly) getRealParent(parent) else parent
    }
    return null
  }

  fun insertChild(
    pageNode: PageNode,
    child: UniElementImpl,
    parent: UniElementImpl,
    index: Int,
    anchor: UniElementImpl?
  ) {
    synchronized(lock) {

      // A child rejected by checkChildrenTag is not inserted and gets no task, with nothing
      // reported.
      if (parent.checkChildrenTag(child.nodeTypeName)) {
        child.getComponent()?.setPreRemove(false)
        // 添加元素
        if (parent.lazy) {
          // lazy is only ever set here, never cleared, so a child inserted under a non-lazy parent
          // keeps whatever lazy value it already had.
          child.lazy = parent.lazy;
        }

        parent.addChildAt(child, index)
        if (child !is CommentNode) {
          val queue = getOrCreatePageTaskQueue(pageNode.pageId);
          // Comment nodes join the element tree but get no layout task.
          queue?.addPendingTask(ElementLayoutTask(parent, this, anchor, child, index))
        }

      }
    }
  }

  fun dispatcherOf(): RenderManager {

    return dispatcher
  }

  fun updateAttrs(
    pageId: String,
    updateNode: UniElementImpl,
    attrs: io.dcloud.uts.Map<String, Any?>,
    foceExecUI:Boolean
  ) {
    // A true foceExecUI bypasses the page queue. The task runs now if async mode is on and the
    // caller is already on the UI thread; otherwise it is posted to the UI queue. With async mode
    // off it is always posted, even from the UI thread.
    val task = AttrApplyTask(this, updateNode, attrs, foceExecUI);
    // 特殊处理的task 立即使用
    if(foceExecUI){
      if(asyncEnabled && UniSDKEngine.getQueueManager().isOnUIThread){
        task.exec()
      }else{
        UniSDKEngine.getQueueManager().runOnUIQueue {
          task.exec()
        }
      }
    }else{
      postTask(pageId, task)
    }

  }

  fun updateStyles(
    pageId: String,
    updateNode: UniElementImpl,
    styles: io.dcloud.uts.Map<String, Any?>,
    foceExecUI:Boolean
  ) {
    val task = StyleApplyTask(this, updateNode, styles, foceExecUI);
    // 特殊处理的task 立即使用
    if(foceExecUI){
      // Routed the same way as updateAttrs, with a StyleApplyTask.
      if(asyncEnabled && UniSDKEngine.getQueueManager().isOnUIThread){
        task.exec()
      }else{
        UniSDKEngine.getQueueManager().runOnUIQueue {
          task.exec()
        }
      }
    }else{
      postTask(pageId, task)
    }
  }

  fun fireEvent(node: UniElementImpl, event: String) {
    // The event goes through the deferred list of the node's own page, so it runs after pending
    // layout tasks merged at the same time.
    postTask(node.pageNode.getPageId(), object : IDomTask {
      override fun exec() {
        dispatcher.addEvent(node, event);
      }
    });
  }

  fun postTask(pageId: String, task: IDomTask) {
    // After onDestroy the task is dropped with nothing reported, so any callback it carries, such
    // as removeChild's, never runs.
    if (destroyed) {
      return
    }
    synchronized(lock) {
      val queue = getOrCreatePageTaskQueue(pageId);
      queue?.addDeferredTask(task);
    }
  }


  fun postEventTask(pageId: String, node: UniElementImpl, task: ComponentTask) {
    if (destroyed) {
      return
    }
    synchronized(lock){
      val queue = getOrCreatePageTaskQueue(pageId);
      queue?.addDeferredTask(object : IDomTask {
        override fun exec() {
          dispatcher.postTask(node, task);
        }
      });
    }
  }

  // 刷新节点数据
  fun postNodeRefresh(pageId: String, node: UniElementImpl) {
    // A node with no data posts nothing.
    if (node.getData() != null) {
      postTask(pageId, object : IDomTask {
        override fun exec() {
          dispatcher.updateExtra(node)
        }
      })
    }
  }


  /**
   * Does the same bookkeeping as createNode for an element built elsewhere, without going through
   * NodeFactory.
   */
  fun initNode(mNode: UniElementImpl, data: INodeData) {

    // 第一次创建组件时间
    if (mNode.getPageNode().getFirstCreateNodeTime() <= 0) {
      mNode.getPageNode().setFirstCreateNodeTime(AppTimeTrace.getTimeMillis());
    }
    mNode.initProps()
    mNode.setNodeTypeName(data.getName());

    // 统计个数
    if (mNode !is CommentNode) {
      val pageNode = mNode.getPageNode();
      pageNode.nodeCount = pageNode.nodeCount + 1
    }
    if (!mNode.isLayoutOnly) {
      mNode.component = ComponentFactory.createComponent(mNode.pageNode.proxy, mNode)
    }
  }

  override fun onDestroy() {
    destroyed = true
    asyncThread?.quitSynchronous()
    asyncThread = null
    // The map is cleared without the lock, and any tasks still queued are discarded unrun.
    pageTaskQueues.clear()
  }

  override fun onPause() {
    paused = true

  }

  override fun onResume() {
    paused = false

  }

  /**
   * Lays out one subtree with isBatch false, so results run at once when disableTranslateFlush is
   * set and are otherwise staged as finish tasks. No layoutAfter pass and no flush happen here. A
   * node that is not a UniElementImpl is ignored, and its callback is never called.
   */
  override fun batch(
    pageNode: PageNode,
    node: IUniNativeElement,
    disableTranslateFlush: Boolean,
    back: IBatchCallBack?,
  ) {
    if(node is UniElementImpl){
      layoutBeforeRecursive(node)

      node.calculateLayout()

      layoutUpdateRecursive(pageNode,node,false,0,disableTranslateFlush,node.domRect)

      synchronized(lock){
        val queue = getOrCreatePageTaskQueue(pageNode.pageId);
        // Pending and deferred tasks move to the run list for the next flush. Finish tasks from
        // this pass wait until a flush ends.
        queue?.mergePending()
      }

      back?.complete()
    }
  }

  fun setMaxTasksPerFrame(pageId: String, limit: Int) {
    // 每次最多处理多少任务，默认800个
    val queue = getOrCreatePageTaskQueue(pageId)
    queue?.setBatchLimit(limit)
  }

  override fun clearTaskByPageId(pageNode: PageNode) {
    synchronized(lock) {
      // The queue is detached from the map first, so tasks posted during the drain go to a new
      // queue for the same page id.
      val queue = removePageTaskQueue(pageNode.pageId)
      if (queue != null) {
        // All four lists are merged so that staged tasks get a chance to run before the queue is
        // cleared.
        queue.mergePending()
        queue.mergeFinishTasks()
        // Each pass removes only the tasks that finished. The loop stops once a pass makes no
        // progress, and the remaining tasks are cleared below.
        while (queue.taskCount() > 0) {
          val countBefore = queue.taskCount()
          flushPendingTasks(pageNode.page.getAppId(), pageNode.pageId, queue)
          if (queue.taskCount() >= countBefore) {
            break
          }
        }
        queue.clearAll()
      }
    }
  }

  /**
   * Detaches the queue without the lock and flags it stopped. A flush in progress on that queue
   * then clears it, and any later call for this page id starts a new empty queue.
   */
  fun stopPage(pageId: String) {
    val queue = removePageTaskQueue(pageId)
    queue?.setStopped(true)
  }

  fun resumePage(pageId: String) {
    // Only clears the flag. Queued tasks wait for the next batch to trigger a flush.
    synchronized(lock){
      val queue = getOrCreatePageTaskQueue(pageId)
      queue?.setPaused(false)
    }

  }

  fun pausePage(pageId: String) {
    synchronized(lock){
      val queue = getOrCreatePageTaskQueue(pageId)
      queue?.setPaused(true)
    }
  }

  /**
   * Counts only the run list, so tasks still staged as pending, deferred or finish are not seen.
   */
  override fun hasDomTask(pageNode: PageNode): Boolean {
    val queue = getOrCreatePageTaskQueue(pageNode.pageId)
    return queue != null && queue.taskCount() > 0
  }

  fun removePageTaskQueue(pageId: String): PageTaskQueue? {
    return pageTaskQueues.remove(pageId)
  }

  /**
   * For a virtual current node, finds the next element that renders by scanning later siblings and
   * then climbing to the parent's later siblings. A null or non-virtual current node is returned
   * unchanged.
   */
  internal fun nextRenderSibling(parent: UniElementImpl, current: UniElementImpl?): UniElementImpl? {

    // 虚拟节点才处理、并且是subtree
    if (current != null && current.isVirtualNode) {
      val index = parent.indexOf(current)

      if (index < 0) {
        return current
      }

      if (index < parent.childCount) {
        for (j in index + 1..<parent.childCount) {
          val childNodeAt = parent.getChildNodeAt(j)

          // 非虚拟节点直接返回
          if ((childNodeAt is UniElementImpl && !childNodeAt.isVirtualNode)) {
            return childNodeAt
          }

          // subtree 深度递归子节点
          if (childNodeAt is UniElementImpl && childNodeAt.isLayoutOnly) {
            // The first layout-only sibling ends the scan with whatever findFirstRenderable
            // returns.
            return findFirstRenderable(childNodeAt)
          }
        }
      }

      val grandParent = parent.parent
      if (grandParent != null) {
        // If the parent itself is not virtual, this recursion returns the parent.
        return nextRenderSibling(grandParent, parent)
      }
    }

    // Also reached when the climb passes the root, so the virtual node itself is returned.
    return current;
  }

  /**
   * Descends through layout-only nodes by way of their first element child. A layout-only node
   * with no element children is returned itself.
   */
  fun findFirstRenderable(node: UniElementImpl): UniElementImpl{
    if (node.isLayoutOnly) {
      for (i in 0 until node.childCount) {
        val childNodeAt = node.getChildNodeAt(i)
        if (childNodeAt is UniElementImpl) {
          return findFirstRenderable(childNodeAt)
        }
      }
    }
    return node
  }

  /**
   * Without async mode, function and callback run inline on the caller. With async mode, the
   * function runs under the lock on the async thread: inline if the caller is already there,
   * otherwise queued, in which case the callback is launched on the DOM coroutine dispatcher.
   */
  override fun runAsyncDomTask(function: () -> Any?, callback: (Any?) -> Unit){
    if (asyncEnabled) {

      if(asyncThread?.isOnThread()==true){
        synchronized(lock){
          val result = function()
          callback(result)
        }
      }else{
        asyncThread?.runOnQueue {
          synchronized(lock) {
            val result = function()
            CoroutineScope(UniSDKEngine.getQueueManager().getDomCoroutineDispatcher()).launch(
              block = SuspendInvokeLambda(callback, result)
            )
          }
        }
      }

    } else {
      val result = function()
      callback(result)
    }
  }

  internal fun doFrame(node: PageNode, queue: PageTaskQueue?) {
    // The manager-wide pause is checked before the page stop and pause flags. Any of them leaves
    // the queued tasks untouched.
    if (paused) {
      LogUtils.e(TAG, "doFrame---------- paused")
      return
    }

    if (queue == null) {
      return
    }
    if (queue.isStopped() || queue.isPaused()) {
      LogUtils.e(TAG, "doFrame--------stop-or-paused")
      return
    }
    flushPendingTasks(node.page.getAppId(), node.pageId, queue)
  }

  /**
   * 帧回调刷新任务
   */
  fun flushPendingTasks(appId: String, pageId: String, queue: PageTaskQueue) {
    // Runs at most one batch for one page. While a flush is running, any other call, for any page,
    // returns without doing work.
    if (flushing || destroyed) {
      return
    }
    flushing = true;
    synchronized(lock) {

      if (queue.taskCount() > 0) {
        val lastTime = System.currentTimeMillis()
        // The batch is copied because removeTask changes the list that the subList view is backed
        // by.
        val allTasks: MutableList<IDomTask> = ArrayList()
        allTasks.addAll(queue.takeBatch())
        val batchSize = allTasks.size

        var mainTask: IDomTask? = null
        var task: IDomTask
        val iterator: Iterator<IDomTask> = allTasks.iterator()
        while (iterator.hasNext()) {
          // 页面暂停或停止时中断本次刷新
          if (queue.isPaused() || queue.isStopped()) {
            // A pause or stop seen between tasks aborts the flush. Pause leaves unrun tasks
            // queued, stop clears the queue, and both skip the lifecycle run, onRenderAfter and
            // the finish merge.
            allTasks.clear()
            if (queue.isStopped()) {
              queue.clearAll()
            }
            flushing = false
            return
          }
          task = iterator.next()
          if (!destroyed) {
            try {
              // An IFinishTask is held until the end of the flush instead of running here. Only
              // the last one in the batch is kept, yet every one is removed from the queue.
              if (task is IFinishTask) {
                // 生命周期内的事件延迟回调
                mainTask = task
              } else {
                task.exec()
              }
              // A task that throws a RuntimeException skips this removal and stays queued, to be
              // tried again by the next flush. After destroy, tasks are neither run nor removed.
              queue.removeTask(task)
            } catch (e: RuntimeException) {
              e.printStackTrace()
            }
          }
        }

        allTasks.clear()
        if (batchSize > 0) {
          // 渲染帧开始绘制
          dispatcher.runLifecycle()
        }

        // 通知页面渲染完成
        val page = app.pageManager.findPageById(pageId)
        if (page is IUniNativePage) {
          page.onRenderAfter()
        }

        // Finish tasks are appended behind any tasks still in the run list, so they run in a later
        // flush, not this one.
        queue.mergeFinishTasks()

        val flushTime = System.currentTimeMillis() - lastTime
        val pageTimeInfo = AppTimeTrace.getAppTimeInfo(appId).getPageTimeInfo(pageId);
        pageTimeInfo.pageRenderTime = (pageTimeInfo.pageRenderTime + flushTime)
        if (pageTimeInfo.pageRenderCount == 0) {
          // 首次
          pageTimeInfo.setFirstRenderStartTime(lastTime);
          pageTimeInfo. setFirstPageRenderTime(flushTime)
        }
        pageTimeInfo.pageRenderCount = pageTimeInfo.pageRenderCount+1

        // The held finish task runs last, after the timing bookkeeping and the finish-task merge.
        mainTask?.exec()

        LogUtils.e(TAG, "flushPendingBatches--tiem=" + flushTime + " task size=" + batchSize)
      }

      flushing = false
    }
  }

}
