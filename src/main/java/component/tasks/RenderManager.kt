/*
 * Collects per-component work during a render pass and replays it in fixed phases. Calls such as
 * insertChild, updateLayout and removeChild look up or create a ComponentTaskDispatcher through
 * nodeOf and queue tasks in its pause, ready, create, hide, show or destroy lists, while
 * updateAttrs and updateStyle in diff mode act at once. runLifecycle then runs each phase over
 * every registered component in registration order and ends with clearAll, which empties the
 * shared list and maps for the next pass. renderTree and bindChild build and lay out a subtree
 * directly, without queuing.
 */
package component.tasks

import app.dom.PropsMerger
import io.dcloud.uniapp.appframe.IUniNativeApp
import io.dcloud.uniapp.appframe.IUniNativePage
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uniapp.runtime.UniEvent
import io.dcloud.uniapp.runtime.UniListItemElementImpl
import io.dcloud.uniapp.runtime.UniPageEvent
import io.dcloud.uniapp.ui.component.BasicRecyclerViewComponent
import io.dcloud.uniapp.ui.component.IComponent
import io.dcloud.uniapp.ui.component.IContainerComponent
import io.dcloud.uniapp.ui.view.refresh.wrapper.BounceSmartScrollerView
import io.dcloud.uniapp.ui.view.scroller.a_2
import io.dcloud.uniapp.util.LogUtils
import io.dcloud.uts.Map
import io.dcloud.uts.utsMapOf
import kotlin.math.roundToInt

class RenderManager(val app: IUniNativeApp) {
    val tag = "UniRenderManager"
    /**
     * Registration order of the current pass; nodeOf adds each component once, and runLifecycle
     * walks the phases in this order.
     */
    val components: MutableList<IComponent> = mutableListOf()
    /**
     * One dispatcher per component id; a second component with an id already present reuses the
     * dispatcher created for the first.
     */
    val nodes = utsMapOf<String, ComponentTaskDispatcher>()
    /**
     * Dispatchers for recycler parents not registered in this pass; clearAll runs only their
     * destroy tasks.
     */
    val recyclerNodes = utsMapOf<String, ComponentTaskDispatcher>()
    /**
     * Finish callbacks go only to components that are live, not pre-removed and displayed;
     * recycler destroy tasks follow under the same check, but every dispatcher's tasks are cleared
     * either way.
     */
    fun clearAll() {
        components.forEach { component ->
            if (!component.isDestroyed && !component.isPreRemove && !component.componentData.isDisplayNone) {
                component.onRenderFinish()
            }
        }
        for (recyclerNode in recyclerNodes) {
            val dispatcher = recyclerNode.value
            val component = dispatcher.component
            if (!component.isDestroyed && !component.isPreRemove && !component.componentData.isDisplayNone) {
                dispatcher.runDestroyTasks()
            }
            dispatcher.clearTasks()
        }
        for (dispatcher in nodes) {
            dispatcher.value.clearTasks()
        }
        // Emptying all three collections makes the next pass start fresh, and nodeOf will create
        // new dispatchers on demand.
        components.clear()
        nodes.clear()
        recyclerNodes.clear()
    }

    /**
     * Post-order walk: every child's host view is deleted before its parent's, and null children
     * are skipped.
     */
    fun destroyTree(component: IComponent?) {
        component?.let {
            val count = it.getChildCount()
            for (i in 0 until count) {
                val child = it.getChildAt(i)
                if (child != null) {
                    destroyTree(child)
                }
            }
            destroyHostView(it)
        }
    }

    /**
     * Does nothing when the page or the element cannot be found.
     */
    fun dispatchElementEvent(pageId: String, id: String, type: String, value: UniEvent) {
        val page = app.pageManager.findPageById(pageId)
        if (page != null) {
            val document = page.document
            val el = document.getNativeElementById(id)
            el?.let {
                it.dispatchEvent(type, value)
            }

        }
    }

    /**
     * Forwards only when the page is a native page and the event is a UniPageEvent; any other
     * pairing is dropped.
     */
    fun dispatchPageEvent2(pageId: String, type: String, value: UniEvent) {
        val page = app.pageManager.findPageById(pageId)
        if (page != null) {
            if (page is IUniNativePage && value is UniPageEvent) {
                page.dispatchPageEvent(type, value)
            }
        }
    }

    /**
     * Null when the page, document or element is missing, or when the element is not a
     * UniElementImpl.
     */
    fun findComponent(pageId: String, componentId: String): IComponent? {
        val page = app.pageManager.findPageById(pageId)
        val document = page?.document
        val el = document?.getNativeElementById(componentId)
        if (el != null && el is UniElementImpl) {
            return el.component
        }
        return null
    }

    /**
     * Returns the host view when it is an a_2, unwraps a BounceSmartScrollerView to its inner
     * view, and returns null for any other host view or none.
     */
    fun getScrollerView(pageId: String, id: String): a_2? {
        val found = findComponent(pageId, id)
        found?.let { component ->
            val view = component.hostView
            if (view != null) {
                when (view) {
                    is a_2 -> {
                        return view
                    }

                    is BounceSmartScrollerView -> {
                        return view.innerView
                    }

                    else -> {
                        return null
                    }
                }
            }
            return null
        }
        return null
    }

    /**
     * Registers on first sight and returns the dispatcher stored for the id; a null component
     * yields null, so callers chained with ?. schedule nothing.
     */
    fun nodeOf(component: IComponent?): ComponentTaskDispatcher? {
        if (component != null) {
            if (!components.contains(component)) {
                components.add(component)
            }
            if (!nodes.containsKey(component.id)) {
                nodes[component.id] = ComponentTaskDispatcher(component)
            }
            return nodes[component.id]
        }
        return null
    }

    /**
     * Unlike clearAll, pre-removed components still get the start callback here.
     */
    fun notifyRenderStart() {
        components.forEach { component ->
            if (!component.isDestroyed && !component.componentData.isDisplayNone) {
                component.onRenderStart()
            }
        }
    }

    /**
     * Each phase runs over all components before the next begins, so every removal precedes any
     * view creation. Pause tasks also run for destroyed components, but later phases skip any
     * component destroyed by then, for example a child destroyed by removeChild.
     */
    fun runLifecycle() {
        notifyRenderStart()
        try {
            components.forEach { component ->
                nodes[component.id]?.runPauseTasks()
            }
            components.forEach { component ->
                if (!component.isDestroyed) {
                    nodes[component.id]?.runReadyTasks()
                }
            }
            components.forEach { component ->
                if (!component.isDestroyed) {
                    nodes[component.id]?.runCreateTasks()
                }
            }
            components.forEach { component ->
                if (!component.isDestroyed) {
                    nodes[component.id]?.runHideTasks()
                }
            }

            components.forEach { component ->
                if (!component.isDestroyed) {
                    nodes[component.id]?.runShowTasks()
                }
            }
            components.forEach { component ->
                if (!component.isDestroyed) {
                    nodes[component.id]?.runDestroyTasks()
                }
            }
        } catch (throwable: Exception) {
            throwable.printStackTrace()
        }
        // Runs even after a caught exception, so tasks of phases not yet reached are discarded.
        clearAll()
    }

    /**
     * Lazy components are not registered at all. The ready task checks lazy and hasHostView again
     * when it runs, so repeated calls create one view.
     */
    fun createHostView(component: IComponent?) {
        if (component?.componentData?.lazy == true) {
            return
        }
        nodeOf(component)?.addReadyTask(object : ComponentTask {
            override fun exec(component: IComponent) {
                if (!component.componentData.lazy) {
                    if (!component.hasHostView()) {
                        component.createComponentHostView()
                    }
                }
            }
        })
    }

    private fun destroyHostView(component: IComponent?) {
        component?.deleteHostView()
    }

    // 把 source 的 hostView 移交给 target
    fun transferHostView(source: IComponent?, target: IComponent?) {
        // The view is read before the source drops it; with a null target the source still loses
        // its view.
        if (source != null) {
            val hostView = source.hostView
            source.deleteHostView()
            target?.replaceHostView(hostView)
        }
    }


    // 挂载
    fun insertChild(
        child: UniElementImpl,
        parent: UniElementImpl,
        index: Int,
        after: UniElementImpl?
    ) {
        val componentChild = child.component
        val componentParent = parent.component


        // The child is registered before the NaN check, so its own queued tasks still run when the
        // attach is skipped.
        nodeOf(componentChild)
        if (child is UniListItemElementImpl) {
            // A list item with a NaN x is flagged and not attached; updateLayout later reinserts
            // it because it has no parent component.
            if (child.x.isNaN()) {
                child.appendComponentError = true
                return
            }
            child.appendComponentError = false
        }
        // Attaching is a create task on the parent, so it runs after every ready task, including
        // host view creation from createHostView.
        nodeOf(componentParent)?.addCreateTask(object : ComponentTask {
            override fun exec(component: IComponent) {
                componentChild?.let {
                    component.addChildComponent(it, after?.component)
                    bindChild(component, it)
                }
            }
        })
    }

    fun addEvent(node: UniElementImpl, event: String) {
        val component = node.component
        // Events are added in the show phase, after attachment and layout.
        nodeOf(component)?.addShowTask(object : ComponentTask {
            override fun exec(component: IComponent) {
                component.addEvent(event)
            }
        })

    }

    fun updateExtra(node: UniElementImpl) {
        val component = node.component
        nodeOf(component)?.addShowTask(object : ComponentTask {
            override fun exec(component: IComponent) {
                // node.data is read when the task runs, so the latest data applies; null data
                // skips the update.
                node.data?.let {
                    component.updateExtra(it)
                }
            }

        })

    }

    // 更新
    fun updateAttrs(node: UniElementImpl, attrs: Map<String, Any?>, useDiff: Boolean) {
        // Both branches diff against the cached attrs and store the changes at once; with useDiff
        // the component is updated now, otherwise in the show phase. An empty diff schedules
        // nothing.
        if (useDiff) {
            val changed = PropsMerger.diff(node.componentAttrs, attrs)
            if (changed.isNotEmpty()) {
                // Because the cache is updated before a deferred task runs, a second call in the
                // same pass queues only newer changes, and both tasks run in order.
                node.componentAttrs.putAll(changed)
                node.component?.updateComponentAttrs(changed)
            }
        } else {
            val changed = PropsMerger.diff(node.componentAttrs, attrs)
            if (changed.isNotEmpty()) {
                node.componentAttrs.putAll(changed)
                nodeOf(node.component)?.addShowTask(object : ComponentTask {
                    override fun exec(component: IComponent) {
                        component.updateComponentAttrs(changed)
                    }
                })
            }
        }
    }

    fun updateStyle(node: UniElementImpl, styles: Map<String, Any?>, useDiff: Boolean) {
        // Same pattern as updateAttrs, applied to the cached styles.
        if (useDiff) {
            val changed = PropsMerger.diff(node.componentStyle, styles)
            if (changed.isNotEmpty()) {
                node.componentStyle.putAll(changed)
                node.component?.let {
                    IComponent.a_2.a(it, changed, false, 2, null)
                }
            }
        } else {
            val changed = PropsMerger.diff(node.componentStyle, styles)
            if (changed.isNotEmpty()) {
                node.componentStyle.putAll(changed)
                nodeOf(node.component)?.addShowTask(object : ComponentTask {
                    override fun exec(component: IComponent) {
                        IComponent.a_2.a(component, changed, false, 2, null)
                    }

                })
            }
        }
    }

    fun updateLayout(
        node: UniElementImpl, x: Float, y: Float, layoutWidth: Float, layoutHeight: Float
    ) {
        var component = node.component
        if (node is UniListItemElementImpl) {
            if (node.parent != null) {
                // A list item whose component has no parent, such as one refused for a NaN x, is
                // inserted again at its current index.
                if (component?.parent == null) {
                    // ListItem 尚未挂载时重新插入
                    insertChild(
                        node, node.parent!!, node.parent!!.indexOf(node), null
                    )
                } else {
                    val parentElement = node.parent
                    val parentComponent = parentElement?.component
                    if (parentComponent is BasicRecyclerViewComponent) {
                        // A recycler parent outside this pass gets its own dispatcher whose
                        // destroy task posts a data-set change from clearAll; repeated calls
                        // overwrite the entry for that id.
                        if (!components.contains(parentComponent)) {
                            parentComponent.setRangeChangedPosition(component)
                            val dispatcher = ComponentTaskDispatcher(parentComponent)
                            dispatcher.addDestroyTask(object : ComponentTask {
                                override fun exec(component: IComponent) {
                                    if (component is BasicRecyclerViewComponent) {
                                        component.postNotifyDataSetChanged()
                                    }
                                }
                            })
                            recyclerNodes[parentComponent.id] = dispatcher
                        }

                    }
                }
            }
        }
        // Layout is queued in the hide phase, after attachment and before attrs, styles and events
        // in the show phase.
        nodeOf(component)?.addHideTask(object : ComponentTask {
            override fun exec(component: IComponent) {
                if (!node.lazy) {
                    // Any NaN value is logged and the update skipped, leaving the previous layout.
                    if (x.isNaN() || y.isNaN() || layoutWidth.isNaN() || layoutHeight.isNaN()) {
                        LogUtils.e(
                            tag, "updateLayout-error x=${x} y=${y} layoutWidth=${
                                layoutWidth
                            } layoutHeight=${layoutHeight} id=${node.id} component=${component}"
                        )
                    } else {
                        // Edges are rounded rather than sizes: x=10.4 and width=20.4 give left 10
                        // and right round(30.8)=31, so width 21, while round(20.4) would give 20;
                        // neighbouring boxes then share edges without gaps.
                        val xx = x.roundToInt()
                        val yy = y.roundToInt()
                        val right = (x + layoutWidth).roundToInt()
                        val bottom = (y + layoutHeight).roundToInt()
                        node.component?.updateComponentLayout(
                            xx, yy, (right - xx), (bottom - yy)
                        )
                    }
                }
            }

        })
    }

    private fun bindChild(parent: IComponent?, child: IComponent, isVirtual: Boolean = false) {
        // A lazy parent or child returns before bindData, so renderFinish stays unset.
        if (parent == null || parent.componentData.lazy) {
            return
        }
        if (child.componentData.lazy) {
            return
        }

        // Container parents get a host view on demand before the child view is created; other
        // parents skip view creation but still bind the child.
        if (parent is IContainerComponent) {
            if (!parent.hasHostView()) {
                parent.createComponentHostView()
            }
            parent.createChildViewAt(child)
        }
        child.bindData(isVirtual)
        child.renderFinish = true
    }

    fun renderTree(parentComponent: IComponent?, component: IComponent?, isVirtual: Boolean) {
        val child = component
        if (child != null) {

            // A lazy component, or one under a lazy parent, stops the walk for its whole subtree.
            if (child.componentData.lazy) {
                return
            }
            if (parentComponent != null && parentComponent.componentData.lazy) {
                return
            }
            child.onRenderStart()
            bindChild(parentComponent, child, isVirtual)
            val count = child.getChildCount()
            for (i in 0 until count) {
                renderTree(child, child.getChildAt(i), isVirtual)
            }
            // Layout is applied after the children are rendered, using the same edge rounding as
            // updateLayout.
            val left = child.componentData.layoutX.roundToInt()
            val top = child.componentData.layoutY.roundToInt()
            val right = (child.componentData.layoutX + child.componentData.layoutWidth).roundToInt()
            val bottom = (child.componentData.layoutY + child.componentData.layoutHeight)
                .roundToInt()
            child.updateComponentLayout(left, top, right - left, bottom - top)
            child.onRenderFinish()
        }
    }

    fun removeChild(
        child: IComponent?, parent: IComponent?, destroy: Boolean, onRemoved: (() -> Unit)?
    ) {
        // Removal is a pause task, the first phase, so it runs before any ready or create work in
        // the pass.
        nodeOf(parent)?.addPauseTask(object : ComponentTask {
            override fun exec(component: IComponent) {
                // A null child does nothing, and onRemoved is then not called; with destroy set,
                // the child is destroyed after its removal.
                child?.let {
                    component.removeChildComponent(child)
                    if (destroy) {
                        it.destroy()
                    }

                    onRemoved?.invoke()
                }
            }
        })
    }

    fun postTask(el: UniElementImpl?, task: ComponentTask) {
        // Destroy is the last phase, so the task runs after all other work of the pass; a null
        // element or component drops the task.
        nodeOf(el?.component)?.addDestroyTask(task)
    }

}
