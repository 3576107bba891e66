// Stand-in for the framework's Vue runtime (not served): virtual nodes and the helpers that the
// compiled render functions call (createElementVNode, createVNode, slots, directives, lists, text).
package io.dcloud.uniapp.vue

import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uniapp.runtime.UniEvent
import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray

/** The type of a node that only groups its children. */
object Fragment

val fragment = Fragment

/** The type of a placeholder node (v-if that renders nothing). */
object Comment

open class VNode(
    val type: Any,
    props: kotlin.collections.Map<String, *>?,
    var children: Any?,
    val patchFlag: Number = 0,
    val dynamicProps: UTSArray<String>? = null
) {
    /** The props, copied so that reading them is not tracked by the running render. */
    val props: LinkedHashMap<String, Any?> = if (props == null) LinkedHashMap() else LinkedHashMap(props)
    val key: Any? = this.props["key"]

    /** The component whose render made this node: its styles and refs apply to it. */
    var owner: ComponentInternalInstance? = currentRenderingInstance

    var el: UniElement? = null
    /** A fragment's end marker. */
    var anchor: UniElement? = null
    var component: ComponentInternalInstance? = null
    var dirs: UTSArray<UTSArray<Any?>>? = null

    /** Attributes handed down by the component whose root this node is, with that component's owner. */
    var inherited: List<Pair<kotlin.collections.Map<String, Any?>, ComponentInternalInstance?>> = emptyList()

    internal var state: ElementState? = null
    internal var normalized: List<VNode>? = null
}

fun createElementVNode(
    type: Any,
    props: kotlin.collections.Map<String, *>? = null,
    children: Any? = null,
    patchFlag: Number = 0,
    dynamicProps: UTSArray<String>? = null
): VNode = VNode(type, props, children, patchFlag, dynamicProps)

fun createVNode(
    type: Any?,
    props: kotlin.collections.Map<String, *>? = null,
    children: Any? = null,
    patchFlag: Number = 0,
    dynamicProps: UTSArray<String>? = null,
    isBlockNode: Boolean = false
): VNode = VNode(type ?: Comment, props, children, patchFlag, dynamicProps)

fun createCommentVNode(text: String = "", asBlock: Boolean = false): VNode = VNode(Comment, null, text)

/** A component's handle: resolving it by name gives the handle itself. */
fun resolveEasyComponent(name: String, component: CreateVueComponent): CreateVueComponent = component

/**
 * A component by name: one that the rendering component lists in its components, or one that the
 * app registered; otherwise the name itself, a native element (checkbox, switch ...).
 */
fun resolveComponent(name: String): Any {
    val camel = camelize(name)
    var instance = currentRenderingInstance
    while (instance != null) {
        val components = instance.type.options.components
        if (components != null) {
            for (key in listOf(name, camel, camel.replaceFirstChar { it.uppercaseChar() })) {
                components.entries.firstOrNull { it.key == key }?.value?.let { return it }
            }
        }
        instance = instance.parent
    }
    currentApp?.components?.get(name)?.let { return it }
    return name
}

/** A slot function, which renders with the component that wrote it as its owner. */
class Slot(val fn: Function<*>, val owner: ComponentInternalInstance?) : (kotlin.collections.Map<String, Any?>?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(slotProps: kotlin.collections.Map<String, Any?>?): Any? {
        val previous = currentRenderingInstance
        currentRenderingInstance = owner
        try {
            return when (val f: Any = fn) {
                is Function0<*> -> f()
                is Function1<*, *> -> (fn as Function1<Any?, Any?>)(slotProps ?: Map<String, Any?>())
                else -> null
            }
        } finally {
            currentRenderingInstance = previous
        }
    }
}

fun withSlotCtx(fn: Function<*>, ctx: ComponentInternalInstance? = null): Slot = Slot(fn, ctx ?: currentRenderingInstance)

/** Renders the named slot of the component (or the fallback) as a fragment. */
fun renderSlot(
    slots: kotlin.collections.Map<String, Any?>?,
    name: String,
    props: kotlin.collections.Map<String, Any?>? = null,
    fallback: (() -> Any?)? = null
): VNode {
    val slot = slots?.entries?.firstOrNull { it.key == name }?.value
    val content = when (slot) {
        is Slot -> slot(props)
        is Function0<*> -> slot()
        else -> fallback?.invoke()
    }
    return VNode(Fragment, mapOf("key" to "_$name"), toChildList(content))
}

/** v-show: the element is hidden while the value is false. */
object vShow

fun withDirectives(vnode: VNode, directives: UTSArray<UTSArray<Any?>>): VNode {
    vnode.dirs = directives
    return vnode
}

/** A handler that applies the event modifiers (stop, prevent) before the handler runs. */
fun withModifiers(fn: Any?, modifiers: UTSArray<String>): (UniEvent?) -> Any? = { event ->
    if (event != null) {
        if (modifiers.contains("stop")) event.stopPropagation()
        if (modifiers.contains("prevent")) event.preventDefault()
    }
    callHandler(fn, listOf(event))
}

object RenderHelpers {
    /** v-for over a list: the rendered item for each element, with its index. */
    fun <T> renderList(source: List<T>?, renderItem: (T, Number, Number, Any?) -> Any?): UTSArray<Any?> {
        val result = UTSArray<Any?>()
        source?.toList()?.forEachIndexed { index, item -> result.add(renderItem(item, index, index, null)) }
        return result
    }

    /** v-for over a number: 1 to n. */
    fun renderList(source: Number, renderItem: (Number, Number, Number, Any?) -> Any?): UTSArray<Any?> {
        val result = UTSArray<Any?>()
        for (i in 0 until source.toInt()) result.add(renderItem(i + 1, i, i, null))
        return result
    }
}

fun toDisplayString(value: Any?): String = when (value) {
    null -> ""
    is String -> value
    is Int, is Long, is Short, is Byte -> value.toString()
    is Number -> {
        val d = value.toDouble()
        if (d == kotlin.math.floor(d) && !d.isInfinite() && kotlin.math.abs(d) < 1e15) d.toLong().toString() else d.toString()
    }
    is Boolean -> value.toString()
    is Ref<*> -> toDisplayString(value.value)
    else -> JSON.stringify(value)
}

/** A class's style in the form the style tables keep: under the selector context "" (no parent). */
fun <T> padStyleMapOf(style: Map<String, T>): Map<String, Map<String, T>> {
    val map = Map<String, Map<String, T>>()
    map.put("", style)
    return map
}

/**
 * The style tables merged into one: later tables of a list override earlier ones, and the first
 * list overrides the second (the app's).
 */
@Suppress("UNCHECKED_CAST")
fun <T> normalizeCssStyles(list: List<Any?>, appList: List<Any?>? = null): Map<String, Map<String, Map<String, T>>> {
    val result = Map<String, Map<String, Map<String, T>>>()
    val tables = ArrayList<Any?>()
    appList?.let { tables.addAll(it.toTypedArray()) }
    tables.addAll(list.toTypedArray())
    for (table in tables) {
        if (table !is kotlin.collections.Map<*, *>) continue
        for ((name, contexts) in LinkedHashMap(table)) {
            if (contexts !is kotlin.collections.Map<*, *>) continue
            val merged = result.entries.firstOrNull { it.key == name }?.value ?: Map<String, Map<String, T>>().also { result.put(name as String, it) }
            for ((context, style) in LinkedHashMap(contexts)) {
                val target = merged.entries.firstOrNull { it.key == context }?.value as? Map<String, T>
                if (target == null || style !is kotlin.collections.Map<*, *>) {
                    merged.put(context as String, if (style is kotlin.collections.Map<*, *>) Map<String, T>().also { it.putAll(style as kotlin.collections.Map<String, T>) } else style as Map<String, T>)
                } else {
                    target.putAll(style as kotlin.collections.Map<String, T>)
                }
            }
        }
    }
    return result
}

internal fun camelize(name: String): String = Regex("-(\\w)").replace(name) { it.groupValues[1].uppercase() }

internal fun toChildList(content: Any?): UTSArray<Any?> = when (content) {
    null -> UTSArray()
    is UTSArray<*> -> UTSArray<Any?>().also { it.addAll(content.toArray()) }
    is List<*> -> UTSArray<Any?>().also { it.addAll(content) }
    else -> UTSArray<Any?>().also { it.add(content) }
}

/** Calls a handler with as many of the arguments as it takes. */
@Suppress("UNCHECKED_CAST")
fun callHandler(fn: Any?, args: List<Any?>): Any? = when (fn) {
    null -> null
    is List<*> -> fn.toList().map { callHandler(it, args) }.lastOrNull()
    is Function0<*> -> fn()
    is Function1<*, *> -> (fn as Function1<Any?, Any?>)(args.getOrNull(0))
    is Function2<*, *, *> -> (fn as Function2<Any?, Any?, Any?>)(args.getOrNull(0), args.getOrNull(1))
    is Function3<*, *, *, *> -> (fn as Function3<Any?, Any?, Any?, Any?>)(args.getOrNull(0), args.getOrNull(1), args.getOrNull(2))
    else -> null
}
