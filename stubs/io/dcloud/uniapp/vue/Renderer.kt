// Stand-in for the framework's Vue renderer (not served): mounts and patches virtual nodes into a
// page's document through the DOM interfaces (elements, attributes, styles from the components'
// class tables, listeners), runs components' renders as effects and re-renders a component, once,
// on the main looper when reactive data that it read changes.
package io.dcloud.uniapp.vue

import android.os.Handler
import android.os.Looper
import io.dcloud.uniapp.dom.IUniNativeDocument
import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.runtime.UniEvent
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UniCallbackWrapper
import io.dcloud.uts.console
import java.util.IdentityHashMap
import java.util.TreeMap

/** What the renderer set on an element: attributes, resolved style, listeners. */
internal class ElementState {
    var attrs: kotlin.collections.Map<String, Any?> = emptyMap()
    var style: kotlin.collections.Map<String, Any?> = emptyMap()
    val listeners = HashMap<String, Pair<Invoker, UniCallbackWrapper?>>()
}

internal class Invoker(var value: Any?, val state: ElementState) : (UniEvent) -> Unit {
    override fun invoke(event: UniEvent) {
        if (event.type == "click") {
            val openType = state.attrs["open-type"]
            if (openType is String) openTypeHandlers[openType]?.invoke()
        }
        callHandler(value, listOf(event))
    }
}

/** What a button's open-type does on click, by type, registered by the framework. */
val openTypeHandlers = HashMap<String, () -> Unit>()

/** The app-wide style table, which every component's classes fall back to. */
var appStylesProvider: (() -> kotlin.collections.Map<String, *>?)? = null

internal object Renderer {
    private val parents = IdentityHashMap<UniElement, UniElement>()
    private val postCallbacks = ArrayList<() -> Unit>()
    private var depth = 0

    // ---- element operations ----

    private fun insert(el: UniElement, container: UniElement, anchor: UniElement?) {
        if (anchor != null && parents[anchor] === container) container.insertBefore(el, anchor) else container.appendChild(el)
        parents[el] = container
    }

    private fun remove(el: UniElement) {
        val parent = parents.remove(el) ?: return
        parent.removeChild(el)
    }

    fun parentOf(el: UniElement?): UniElement? = el?.let { parents[it] }

    fun firstEl(vnode: VNode): UniElement? = vnode.component?.subTree?.let { firstEl(it) } ?: vnode.el

    // ---- entry points ----

    /** Mounts a tree, then runs the mounted hooks that it queued. */
    fun render(vnode: VNode, container: UniElement, parent: ComponentInternalInstance?, document: IUniNativeDocument) {
        batch { mount(vnode, container, null, parent, document) }
    }

    fun <T> batch(block: () -> T): T {
        depth++
        try {
            return block()
        } finally {
            depth--
            if (depth == 0) flushPostCallbacks()
        }
    }

    fun queuePostCallback(callback: () -> Unit) {
        postCallbacks.add(callback)
        if (depth == 0) flushPostCallbacks()
    }

    private fun flushPostCallbacks() {
        while (postCallbacks.isNotEmpty()) {
            val callbacks = postCallbacks.toList()
            postCallbacks.clear()
            callbacks.forEach {
                try {
                    it()
                } catch (e: Throwable) {
                    console.error("hook failed", e.toString())
                }
            }
        }
    }

    // ---- mount ----

    fun mount(vnode: VNode, container: UniElement, anchor: UniElement?, parent: ComponentInternalInstance?, document: IUniNativeDocument) {
        when (val type = vnode.type) {
            is String -> mountElement(vnode, type, container, anchor, parent, document)
            Fragment -> {
                vnode.el = document.createComment("[").also { insert(it, container, anchor) }
                vnode.anchor = document.createComment("]").also { insert(it, container, anchor) }
                for (child in childVNodes(vnode)) mount(child, container, vnode.anchor, parent, document)
            }
            Comment -> vnode.el = document.createComment(vnode.children as? String ?: "").also { insert(it, container, anchor) }
            is CreateVueComponent -> mountComponent(vnode, type, container, anchor, parent, document)
            else -> vnode.el = document.createComment("").also { insert(it, container, anchor) }
        }
        setRef(vnode, null)
    }

    private fun mountElement(vnode: VNode, tag: String, container: UniElement, anchor: UniElement?, parent: ComponentInternalInstance?, document: IUniNativeDocument) {
        val el = document.createElement(tag)
        vnode.el = el
        val state = ElementState()
        vnode.state = state
        applyProps(el, vnode, state)
        when (val children = vnode.children) {
            is String -> el.setAnyAttribute("value", children)
            is Number -> el.setAnyAttribute("value", toDisplayString(children))
            null -> {}
            else -> for (child in childVNodes(vnode)) mount(child, el, null, parent, document)
        }
        insert(el, container, anchor)
    }

    private fun mountComponent(vnode: VNode, type: CreateVueComponent, container: UniElement, anchor: UniElement?, parent: ComponentInternalInstance?, document: IUniNativeDocument) {
        val instance = ComponentInternalInstance(vnode, type, parent, document)
        vnode.component = instance
        instance.slots = slotsOf(vnode)
        instance.setup()
        instance.callHook("beforeMount")
        val effect = ReactiveEffect({
            if (!instance.isMounted) {
                val tree = renderRoot(instance)
                instance.subTree = tree
                mount(tree, container, anchor, instance, document)
                instance.isMounted = true
                queuePostCallback { instance.callHook("mounted") }
            } else {
                updateComponent(instance)
            }
        }) { Scheduler.queue(instance) }
        instance.effect = effect
        effect.run()
    }

    private fun updateComponent(instance: ComponentInternalInstance) {
        val prev = instance.subTree ?: return
        val next = renderRoot(instance)
        instance.subTree = next
        patch(prev, next, parentOf(firstEl(prev)), null, instance, instance.document!!)
        queuePostCallback { instance.callHook("updated") }
    }

    /** Runs the component's render with it as the rendering instance, and adds the inherited attributes. */
    private fun renderRoot(instance: ComponentInternalInstance): VNode {
        val previous = currentRenderingInstance
        currentRenderingInstance = instance
        val result = try {
            instance.proxy!!.`$render`()
        } finally {
            currentRenderingInstance = previous
        }
        val root = when (result) {
            is VNode -> result
            is List<*> -> VNode(Fragment, null, toChildList(result)).also { it.owner = instance }
            else -> VNode(Comment, null, "").also { it.owner = instance }
        }
        if (instance.type.options.inheritAttrs && instance.attrs.isNotEmpty() && root.type != Fragment && root.type != Comment) {
            root.inherited = listOf(LinkedHashMap(instance.attrs) to instance.vnode.owner) + instance.vnode.inherited
        } else if (instance.vnode.inherited.isNotEmpty() && root.type != Fragment) {
            root.inherited = instance.vnode.inherited
        }
        return root
    }

    @Suppress("UNCHECKED_CAST")
    private fun slotsOf(vnode: VNode): io.dcloud.uts.Map<String, Any?> {
        val slots = io.dcloud.uts.Map<String, Any?>()
        when (val children = vnode.children) {
            is kotlin.collections.Map<*, *> -> for ((k, v) in LinkedHashMap(children)) if (k != "_") slots.put(k as String, v)
            is List<*> -> slots.put("default", Slot({ children }, vnode.owner))
            is Function<*> -> slots.put("default", children)
        }
        return slots
    }

    // ---- patch ----

    fun sameType(a: VNode, b: VNode): Boolean = a.type == b.type && a.key == b.key

    fun patch(n1: VNode?, n2: VNode, container: UniElement?, anchor: UniElement?, parent: ComponentInternalInstance?, document: IUniNativeDocument) {
        if (n1 === n2) return
        if (n1 == null) {
            mount(n2, container!!, anchor, parent, document)
            return
        }
        if (!sameType(n1, n2)) {
            val first = firstEl(n1)
            val target = parentOf(first) ?: container!!
            mount(n2, target, first, parent, document)
            unmount(n1, true)
            return
        }
        when (n2.type) {
            is String -> patchElement(n1, n2, parent, document)
            Fragment -> {
                n2.el = n1.el
                n2.anchor = n1.anchor
                patchChildren(childVNodes(n1), childVNodes(n2), parentOf(n1.el) ?: container!!, n2.anchor, parent, document)
            }
            Comment -> n2.el = n1.el
            is CreateVueComponent -> patchComponent(n1, n2)
            else -> n2.el = n1.el
        }
        setRef(n2, n1)
    }

    private fun patchElement(n1: VNode, n2: VNode, parent: ComponentInternalInstance?, document: IUniNativeDocument) {
        val el = n1.el!!
        n2.el = el
        val state = n1.state ?: ElementState()
        n2.state = state
        applyProps(el, n2, state)
        val c1 = n1.children
        val c2 = n2.children
        if (c2 is String || c2 is Number) {
            if (c1 is List<*>) childVNodes(n1).forEach { unmount(it, true) }
            val text = toDisplayString(c2)
            if (c1 !is String || c1 != text) el.setAnyAttribute("value", text)
        } else if (c2 == null) {
            if (c1 is List<*>) childVNodes(n1).forEach { unmount(it, true) }
            else if (c1 is String || c1 is Number) el.setAnyAttribute("value", "")
        } else {
            if (c1 is String || c1 is Number) el.setAnyAttribute("value", "")
            patchChildren(if (c1 is List<*>) childVNodes(n1) else emptyList(), childVNodes(n2), el, null, parent, document)
        }
    }

    private fun patchComponent(n1: VNode, n2: VNode) {
        val instance = n1.component!!
        n2.component = instance
        n2.el = n1.el
        instance.vnodeUpdate(n2)
    }

    private fun ComponentInternalInstance.vnodeUpdate(next: VNode) {
        vnode = next
        resolveProps()
        slots = slotsOf(next)
        if (!isUnmounted) {
            Scheduler.remove(this)
            effect?.run()
        }
    }

    /**
     * Children in order: a node of the same type and key (or, without keys, at the same place) is
     * patched and moved only when it is out of order; the others are mounted or unmounted.
     */
    private fun patchChildren(c1: List<VNode>, c2: List<VNode>, container: UniElement, parentAnchor: UniElement?, parent: ComponentInternalInstance?, document: IUniNativeDocument) {
        val used = BooleanArray(c1.size)
        val keyed = HashMap<Any, Int>()
        c1.forEachIndexed { i, v -> if (v.key != null) keyed[v.key] = i }
        val match = IntArray(c2.size) { -1 }
        for (j in c2.indices) {
            val n = c2[j]
            val i = if (n.key != null) keyed[n.key] ?: -1 else if (j < c1.size && c1[j].key == null) j else -1
            if (i >= 0 && !used[i] && sameType(c1[i], n)) {
                match[j] = i
                used[i] = true
            }
        }
        c1.forEachIndexed { i, v -> if (!used[i]) unmount(v, true) }
        val stable = BooleanArray(c2.size)
        var last = -1
        for (j in c2.indices) if (match[j] > last) {
            stable[j] = true
            last = match[j]
        }
        for (j in c2.indices.reversed()) {
            val anchor = if (j + 1 < c2.size) firstEl(c2[j + 1]) else parentAnchor
            val i = match[j]
            if (i < 0) {
                mount(c2[j], container, anchor, parent, document)
            } else {
                patch(c1[i], c2[j], container, anchor, parent, document)
                if (!stable[j]) move(c2[j], container, anchor)
            }
        }
    }

    private fun move(vnode: VNode, container: UniElement, anchor: UniElement?) {
        when {
            vnode.component != null -> vnode.component!!.subTree?.let { move(it, container, anchor) }
            vnode.type == Fragment -> {
                vnode.el?.let { insert(it, container, anchor) }
                childVNodes(vnode).forEach { move(it, container, anchor) }
                vnode.anchor?.let { insert(it, container, anchor) }
            }
            else -> vnode.el?.let { insert(it, container, anchor) }
        }
    }

    // ---- unmount ----

    fun unmount(vnode: VNode, doRemove: Boolean) {
        setRefValue(vnode, null)
        val component = vnode.component
        when {
            component != null -> {
                component.callHook("beforeUnmount")
                component.effect?.stop()
                component.stops.forEach { it() }
                Scheduler.remove(component)
                component.subTree?.let { unmount(it, doRemove) }
                component.isUnmounted = true
                queuePostCallback { component.callHook("unmounted") }
            }
            vnode.type == Fragment -> {
                childVNodes(vnode).forEach { unmount(it, doRemove) }
                if (doRemove) {
                    vnode.el?.let { remove(it) }
                    vnode.anchor?.let { remove(it) }
                } else {
                    vnode.el?.let { parents.remove(it) }
                    vnode.anchor?.let { parents.remove(it) }
                }
            }
            else -> {
                if (vnode.children is List<*>) childVNodes(vnode).forEach { unmount(it, false) }
                vnode.el?.let {
                    vnode.state?.listeners?.forEach { (type, l) -> l.second?.let { w -> it.removeEventListener(type, w) } }
                    if (doRemove) remove(it) else parents.remove(it)
                }
            }
        }
    }

    // ---- refs ----

    private fun refValue(vnode: VNode): Any? = vnode.component?.proxy ?: vnode.el

    private fun setRef(vnode: VNode, old: VNode?) {
        val ref = vnode.props["ref"] ?: return
        if (old != null && old.props["ref"] === ref) {
            assignRef(ref, vnode.owner, refValue(vnode))
            return
        }
        old?.let { setRefValue(it, null) }
        assignRef(ref, vnode.owner, refValue(vnode))
    }

    private fun setRefValue(vnode: VNode, value: Any?) {
        val ref = vnode.props["ref"] ?: return
        assignRef(ref, vnode.owner, value)
    }

    @Suppress("UNCHECKED_CAST")
    private fun assignRef(ref: Any, owner: ComponentInternalInstance?, value: Any?) {
        when (ref) {
            is String -> owner?.refs?.put(ref, value)
            is Ref<*> -> (ref as Ref<Any?>).let { if (it.value !== value) it.value = value }
        }
    }

    // ---- props, styles, listeners ----

    private val skipped = setOf("key", "ref", "ref_key", "ref_for", "class", "style")

    private fun applyProps(el: UniElement, vnode: VNode, state: ElementState) {
        val attrs = LinkedHashMap<String, Any?>()
        val handlers = LinkedHashMap<String, MutableList<Any?>>()
        fun take(props: kotlin.collections.Map<String, Any?>) {
            for ((k, v) in props) {
                if (k in skipped) continue
                if (k.length > 2 && k.startsWith("on") && k[2].isUpperCase()) {
                    handlers.getOrPut(k.substring(2).lowercase()) { ArrayList() }.add(v)
                } else {
                    attrs[if (k == "modelValue") "value" else k] = v
                }
            }
        }
        take(vnode.props)
        vnode.inherited.forEach { take(it.first) }
        state.attrs.forEach { (k, _) -> if (!attrs.containsKey(k)) el.removeAttribute(k) }
        for ((k, v) in attrs) {
            val old = state.attrs[k]
            if (!state.attrs.containsKey(k) || old != v || (v != null && v !is String && v !is Number && v !is Boolean)) el.setAnyAttribute(k, v)
        }
        state.attrs = attrs
        for ((type, listener) in state.listeners.toList()) {
            if (!handlers.containsKey(type)) {
                listener.second?.let { el.removeEventListener(type, it) }
                state.listeners.remove(type)
            }
        }
        for ((type, list) in handlers) {
            val value: Any? = if (list.size == 1) list[0] else list
            val existing = state.listeners[type]
            if (existing != null) {
                existing.first.value = value
            } else {
                val invoker = Invoker(value, state)
                state.listeners[type] = invoker to el.addEventListener(type, invoker)
            }
        }
        applyStyle(el, vnode, state)
    }

    private fun applyStyle(el: UniElement, vnode: VNode, state: ElementState) {
        val style = LinkedHashMap<String, Any?>()
        classStyle(vnode.props["class"], vnode.owner, style)
        vnode.inherited.forEach { classStyle(it.first["class"], it.second, style) }
        inlineStyle(vnode.props["style"], style)
        vnode.inherited.forEach { inlineStyle(it.first["style"], style) }
        vnode.dirs?.forEach { dir ->
            if (dir.getOrNull(0) === vShow && !isTrue(dir.getOrNull(1))) style["display"] = "none"
        }
        val declaration = el.getStyle()
        for ((k, _) in state.style) if (!style.containsKey(k)) declaration.setProperty(k, if (k == "display") "flex" else "")
        for ((k, v) in style) if (!state.style.containsKey(k) || state.style[k] != v) declaration.setProperty(k, v)
        state.style = style
    }

    private fun isTrue(value: Any?): Boolean = io.dcloud.uniapp.vue.shared.isTrue(value)

    @Suppress("UNCHECKED_CAST")
    private fun classStyle(classValue: Any?, owner: ComponentInternalInstance?, into: MutableMap<String, Any?>) {
        val names = io.dcloud.uniapp.vue.shared.normalizeClass(classValue).split(' ').filter { it.isNotEmpty() }
        if (names.isEmpty()) return
        val tables = ArrayList<HashMap<String, kotlin.collections.Map<String, Any?>>>()
        appStylesProvider?.invoke()?.let { tables.add(classTable(it)) }
        owner?.type?.options?.styles?.let { tables.add(classTable(it)) }
        for (name in names) for (table in tables) table[name]?.let { into.putAll(it) }
    }

    private val classTables = IdentityHashMap<kotlin.collections.Map<String, *>, HashMap<String, kotlin.collections.Map<String, Any?>>>()

    /** A style table as class name to its style (the "" context), keys in camelCase. */
    @Suppress("UNCHECKED_CAST")
    private fun classTable(table: kotlin.collections.Map<String, *>): HashMap<String, kotlin.collections.Map<String, Any?>> = classTables.getOrPut(table) {
        val result = HashMap<String, kotlin.collections.Map<String, Any?>>()
        for ((name, contexts) in LinkedHashMap(table)) {
            if (contexts !is kotlin.collections.Map<*, *> || name.startsWith("@")) continue
            val style = LinkedHashMap(contexts)[""] as? kotlin.collections.Map<String, Any?> ?: continue
            result[name] = LinkedHashMap<String, Any?>().also { m -> for ((k, v) in LinkedHashMap(style)) m[camelize(k)] = v }
        }
        result
    }

    private fun inlineStyle(value: Any?, into: MutableMap<String, Any?>) {
        for ((k, v) in io.dcloud.uniapp.vue.shared.normalizeStyle(value).entries.toList()) into[camelize(k)] = v
    }

    @Suppress("UNCHECKED_CAST")
    private fun childVNodes(vnode: VNode): List<VNode> {
        val children = vnode.children as? List<*> ?: return emptyList()
        vnode.normalized?.let { return it }
        val result = ArrayList<VNode>()
        fun add(item: Any?) {
            when (item) {
                is VNode -> result.add(item)
                is List<*> -> result.add(VNode(Fragment, null, toChildList(item)).also { it.owner = vnode.owner })
                is String -> result.add(VNode("text", null, item).also { it.owner = vnode.owner })
                null -> {}
                else -> result.add(VNode("text", null, toDisplayString(item)).also { it.owner = vnode.owner })
            }
        }
        children.toTypedArray().forEach { add(it) }
        vnode.normalized = result
        return result
    }
}

/** The update queue: each component at most once, parents first, run on the main looper. */
internal object Scheduler {
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    private val jobs = TreeMap<Int, ComponentInternalInstance>()
    private var posted = false

    fun queue(instance: ComponentInternalInstance) {
        synchronized(jobs) {
            jobs[instance.uid] = instance
            if (posted) return
            posted = true
        }
        handler.post { flush() }
    }

    fun remove(instance: ComponentInternalInstance) {
        synchronized(jobs) { jobs.remove(instance.uid) }
    }

    private fun flush() {
        Renderer.batch {
            while (true) {
                val next = synchronized(jobs) {
                    val entry = jobs.pollFirstEntry()
                    if (entry == null) posted = false
                    entry?.value
                } ?: break
                if (next.isMounted && !next.isUnmounted) {
                    try {
                        next.effect?.run()
                    } catch (e: Throwable) {
                        console.error("render failed", e.toString())
                        android.util.Log.e("vue", "render failed", e)
                    }
                }
            }
        }
    }
}
