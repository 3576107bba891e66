// Stand-in for the framework's Vue runtime (not served): components, their options and handles,
// the internal instance ($props, $data, $refs, $slots, $exposed, $watch, $emit, $callMethod),
// setup and the lifecycle hooks.
package io.dcloud.uniapp.vue

import io.dcloud.uniapp.dom.IUniNativeDocument
import io.dcloud.uniapp.runtime.UniElement
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.console

open class VueComponentOptions(
    var name: String = "",
    var inheritAttrs: Boolean = true,
    var type: String = "component",
    var inject: Map<String, *>? = null,
    var props: Map<String, *>? = null,
    var propsNeedCastKeys: UTSArray<String>? = null,
    var emits: Map<String, *>? = null,
    var components: Map<String, *>? = null,
    var styles: Map<String, *>? = null,
    var setup: Function<Any?>? = null
)

/** A component's handle: its options (built once) and the factory of its instances. */
open class CreateVueComponent(
    private val optionsFactory: () -> VueComponentOptions,
    val factory: (ComponentInternalInstance) -> VueComponent
) {
    val options: VueComponentOptions by lazy { optionsFactory() }
}

open class SetupContext(private val instance: ComponentInternalInstance) {
    val expose: (Map<String, Any?>) -> Unit = { exposed -> instance.exposed.putAll(exposed) }
    val emit: (String, Array<out Any?>) -> Unit = { event, args -> instance.emit(event, *args) }
    val attrs: kotlin.collections.Map<String, Any?> get() = instance.attrs
    val slots: Map<String, Any?> get() = instance.slots
}

/** The props of a component: reads are tracked per name and changes re-run what read them. */
open class ReactiveMap : Map<String, Any?>() {
    override fun get(key: String): Any? {
        val value = getRaw(key)
        return trackReactiveGet(this, key, if (value is Ref<*>) value.value else value, false, false)
    }

    override fun put(key: String, value: Any?): Any? {
        val old = getRaw(key)
        if (old is Ref<*> && value !is Ref<*>) {
            @Suppress("UNCHECKED_CAST")
            (old as Ref<Any?>).value = value
            return old
        }
        val had = containsKey(key)
        val previous = putRaw(key, value)
        if (!had || previous !== value) triggerReactiveSet(this, key, previous, value)
        return previous
    }
}

private fun Map<String, Any?>.getRaw(key: String): Any? = entries.firstOrNull { it.key == key }?.value
private fun Map<String, Any?>.putRaw(key: String, value: Any?): Any? {
    val entry = entries.firstOrNull { it.key == key }
    if (entry != null) return entry.setValue(value)
    (this as java.util.LinkedHashMap<String, Any?>).putIfAbsent(key, value)
    return null
}

private var nextUid = 0

open class ComponentInternalInstance internal constructor(
    vnode: VNode,
    val type: CreateVueComponent,
    val parent: ComponentInternalInstance?,
    val document: IUniNativeDocument?
) {
    val uid = nextUid++
    /** The component's latest node: its props, listeners and inherited attributes. */
    var vnode: VNode = vnode
        internal set
    var proxy: VueComponent? = null
    val renderCache = UTSArray<Any?>()
    val props = ReactiveMap()
    val data = ReactiveMap()
    val exposed = Map<String, Any?>()
    val refs = Map<String, Any?>()
    var slots = Map<String, Any?>()
    val attrs = LinkedHashMap<String, Any?>()
    internal var setupRender: Function0<Any?>? = null
    internal var subTree: VNode? = null
    internal var effect: ReactiveEffect<Unit>? = null
    var isMounted = false
    var isUnmounted = false
    internal val hooks = HashMap<String, MutableList<Function<*>>>()
    internal var initialized = false
    private val pendingWatches = ArrayList<() -> Unit>()
    internal val stops = ArrayList<() -> Unit>()

    /** The page (or the app) that this component belongs to. */
    val root: ComponentInternalInstance get() = if (parent == null || type.options.type == "page" || type.options.type == "app") this else parent.root

    fun addHook(name: String, hook: Function<*>) {
        hooks.getOrPut(name) { ArrayList() }.add(hook)
    }

    fun callHook(name: String, vararg args: Any?): Any? {
        var result: Any? = null
        hooks[name]?.toList()?.forEach { result = callHandler(it, args.toList()) ?: result }
        return result
    }

    internal fun deferWatch(start: () -> Unit) {
        if (initialized) start() else pendingWatches.add(start)
    }

    /** Runs the component's setup: methods, data, setup(), then the watches and created hooks. */
    internal fun setup() {
        val previous = activeInstance
        val previousEffect = activeEffect
        activeInstance = this
        activeEffect = null
        try {
            resolveProps()
            val proxy = type.factory(this)
            this.proxy = proxy
            proxy.`$initMethods`()
            for ((k, v) in LinkedHashMap(proxy.data())) data.put(k, v)
            val setupFn = type.options.setup
            @Suppress("UNCHECKED_CAST")
            val result = when (setupFn) {
                is Function2<*, *, *> -> (setupFn as Function2<VueComponent, SetupContext, Any?>)(proxy, SetupContext(this))
                is Function1<*, *> -> (setupFn as Function1<VueComponent, Any?>)(proxy)
                else -> null
            }
            @Suppress("UNCHECKED_CAST")
            if (result is Function0<*>) setupRender = result as Function0<Any?>
            initialized = true
            pendingWatches.forEach { it() }
            pendingWatches.clear()
            callHook("created")
        } finally {
            activeInstance = previous
            activeEffect = previousEffect
        }
    }

    /** Props from the node: declared ones (cast, or their defaults), the rest as attributes. */
    internal fun resolveProps() {
        val options = type.options
        val declared = options.props
        val emits = options.emits
        val given = LinkedHashMap<String, Any?>()
        for ((k, v) in vnode.props) given[camelize(k)] = v
        attrs.clear()
        for ((k, v) in vnode.props) {
            val name = camelize(k)
            if (k == "key" || k == "ref" || k == "ref_key" || k == "ref_for") continue
            if (declared != null && declared.containsKey(name)) continue
            if (name.startsWith("on") && emits != null && emits.containsKey(name.substring(2).replaceFirstChar { it.lowercaseChar() })) continue
            attrs[k] = v
        }
        if (declared != null) {
            for ((name, option) in LinkedHashMap(declared)) {
                val opt = option as? kotlin.collections.Map<*, *>
                val typeName = opt?.let { LinkedHashMap(it)["type"] } as? String
                val value = if (given.containsKey(name)) castProp(given[name], typeName) else {
                    val def = opt?.let { LinkedHashMap(it)["default"] }
                    when {
                        def is Function0<*> && typeName != "Function" -> def()
                        def != null -> def
                        typeName == "Boolean" -> false
                        else -> null
                    }
                }
                if (!props.containsKey(name) || props.getRawValue(name) != value || value is UTSArray<*> || value is kotlin.collections.Map<*, *>) {
                    props.put(name, value)
                }
            }
        }
        // the listeners for the events the component emits
        listeners.clear()
        for ((k, v) in vnode.props) if (camelize(k).startsWith("on")) listeners[camelize(k)] = v
    }

    internal val listeners = HashMap<String, Any?>()

    private fun castProp(value: Any?, typeName: String?): Any? = when {
        typeName == "Boolean" && value is String -> value == "" || value == "true"
        typeName == "Number" && value is String -> value.toIntOrNull() ?: value.toDoubleOrNull() ?: value
        typeName == "String" && value is Number -> toDisplayString(value)
        else -> value
    }

    fun emit(event: String, vararg args: Any?) {
        val name = "on" + camelize(event).replaceFirstChar { it.uppercaseChar() }
        val handler = listeners[name] ?: listeners["on" + event] ?: return
        callHandler(handler, args.toList())
    }

    internal val el: UniElement? get() = subTree?.let { Renderer.firstEl(it) }
}

private fun ReactiveMap.getRawValue(key: String): Any? = entries.firstOrNull { it.key == key }?.value

open class VueComponent(__ins: ComponentInternalInstance) {
    open val `$`: ComponentInternalInstance = __ins
    open val `$props`: Map<String, Any?> = __ins.props
    open val `$data`: Map<String, Any?> = __ins.data
    open val `$refs`: Map<String, Any?> get() = `$`.refs
    open val `$slots`: Map<String, Any?> get() = `$`.slots
    open val `$exposed`: Map<String, Any?> get() = `$`.exposed
    open val `$attrs`: kotlin.collections.Map<String, Any?> get() = `$`.attrs
    open val `$el`: UniElement? get() = `$`.el

    open fun data(): Map<String, Any?> = Map()

    open fun `$initMethods`() {}

    /** The render of an options-API component; one with setup renders what setup returned. */
    open fun `$render`(): Any? = `$`.setupRender?.invoke()

    open fun `$emit`(event: String, vararg args: Any?) = `$`.emit(event, *args)

    /** Calls the method of the given name (a function-typed property the component set up). */
    open fun `$callMethod`(methodName: String, vararg args: Any?): Any? {
        var c: Class<*>? = javaClass
        val getter = "get" + methodName.replaceFirstChar { it.uppercaseChar() }
        while (c != null) {
            c.declaredMethods.firstOrNull { it.name == getter && it.parameterCount == 0 }?.let {
                it.isAccessible = true
                return callHandler(it.invoke(this), args.toList())
            }
            c.declaredMethods.firstOrNull { it.name == methodName && it.parameterCount == args.size }?.let {
                it.isAccessible = true
                return it.invoke(this, *args)
            }
            c = c.superclass
        }
        console.warn("\$callMethod: no method $methodName")
        return null
    }

    /** Watches what the getter reads; the callback takes the new value (and the old one). */
    open fun `$watch`(source: () -> Any?, callback: Function<*>, options: WatchOptions? = null): () -> Unit {
        var stop: () -> Unit = {}
        `$`.deferWatch {
            stop = watch(source) { value: Any?, old: Any? -> callHandler(callback, listOf(value, old)) }
            `$`.stops.add(stop)
            if (options?.immediate == true) callHandler(callback, listOf(source(), null))
        }
        return { stop() }
    }
}

open class WatchOptions(var immediate: Boolean? = null, var deep: Boolean? = null)

internal var activeInstance: ComponentInternalInstance? = null
internal var currentRenderingInstance: ComponentInternalInstance? = null

fun getCurrentInstance(): ComponentInternalInstance? = activeInstance ?: currentRenderingInstance

/** Sets a value exposed by setup: through its ref when it is one. */
@Suppress("UNCHECKED_CAST")
fun setRefValue(exposed: Map<String, Any?>, key: String, value: Any?) {
    val current = exposed.entries.firstOrNull { it.key == key }?.value
    if (current is Ref<*>) (current as Ref<Any?>).value = value else exposed.put(key, value)
}

/** Props declared by name: each as its options ({type, default}), or a bare type name as {type}. */
fun normalizePropsOptions(raw: kotlin.collections.Map<String, Any?>): Map<String, Map<String, Any?>> {
    val result = Map<String, Map<String, Any?>>()
    for ((name, option) in LinkedHashMap(raw)) {
        val map = Map<String, Any?>()
        when (option) {
            is kotlin.collections.Map<*, *> -> for ((k, v) in LinkedHashMap(option)) map.put(k.toString(), v)
            is String -> map.put("type", option)
        }
        result.put(camelize(name), map)
    }
    return result
}

private fun hookTarget(target: ComponentInternalInstance?): ComponentInternalInstance? {
    val instance = target ?: activeInstance
    if (instance == null) console.warn("lifecycle hook registered outside of a component")
    return instance
}

fun onCreated(hook: () -> Unit, target: ComponentInternalInstance? = null) {
    val instance = hookTarget(target) ?: return
    if (instance.initialized) hook() else instance.addHook("created", hook)
}

fun onMounted(hook: () -> Unit, target: ComponentInternalInstance? = null) {
    hookTarget(target)?.addHook("mounted", hook)
}

fun onBeforeUnmount(hook: () -> Unit, target: ComponentInternalInstance? = null) {
    hookTarget(target)?.addHook("beforeUnmount", hook)
}

fun onUnmounted(hook: () -> Unit, target: ComponentInternalInstance? = null) {
    hookTarget(target)?.addHook("unmounted", hook)
}

fun onBeforeMount(hook: () -> Unit, target: ComponentInternalInstance? = null) {
    hookTarget(target)?.addHook("beforeMount", hook)
}

/** The app component: set up (its hooks registered), not rendered. */
internal fun setupAppInstance(vnode: VNode): ComponentInternalInstance {
    val instance = ComponentInternalInstance(vnode, vnode.type as CreateVueComponent, null, null)
    vnode.component = instance
    instance.setup()
    return instance
}

/** The app: its root component and the components registered by name. */
open class VueApp(val rootComponent: CreateVueComponent) {
    val components = HashMap<String, CreateVueComponent>()

    fun component(name: String, component: CreateVueComponent): VueApp {
        components[name] = component
        return this
    }

    /** Starts the app on the native app, with the uni app object. */
    fun mount(app: io.dcloud.uniapp.runtime.UniNativeApp, uniApp: io.dcloud.uniapp.framework.UniAppImpl) {
        currentApp = this
        io.dcloud.uniapp.framework.startApp(app, uniApp, rootComponent)
    }
}

internal var currentApp: VueApp? = null

fun createSSRApp(component: CreateVueComponent): VueApp = VueApp(component)
