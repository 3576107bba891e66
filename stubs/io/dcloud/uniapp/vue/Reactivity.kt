// Stand-in for the framework's Vue reactivity (the framework is not served): effects that record
// what they read (trackReactiveGet) and run again when it changes (triggerReactiveSet), reactive
// proxies of the app's data classes (UTSReactiveObject/IUTSReactive), refs, computed and watch.
// The first commit's ComputedRefImpl is the computed ref.
package io.dcloud.uniapp.vue

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.setTimeout
import java.util.IdentityHashMap

/** The effects that depend on one value. */
class TrackedMarkers<E> : LinkedHashSet<E>()

open class ReactiveEffect<T>(val fn: () -> T, val scheduler: (() -> Unit)? = null) {
    var active = true
    var computed: ComputedRefImpl<T>? = null
    internal val deps = ArrayList<MutableSet<ReactiveEffect<*>>>()

    open fun run(): T {
        if (!active) return fn()
        cleanup()
        val parent = activeEffect
        activeEffect = this
        try {
            return fn()
        } finally {
            activeEffect = parent
        }
    }

    internal fun cleanup() {
        deps.forEach { it.remove(this) }
        deps.clear()
    }

    open fun stop() {
        cleanup()
        active = false
    }
}

internal var activeEffect: ReactiveEffect<*>? = null

private val targetMap = IdentityHashMap<Any, HashMap<String, TrackedMarkers<ReactiveEffect<*>>>>()
private val proxies = IdentityHashMap<Any, Any>()

@Suppress("UNCHECKED_CAST")
private fun track(dep: MutableSet<*>) {
    val effect = activeEffect ?: return
    val set = dep as MutableSet<ReactiveEffect<*>>
    if (set.add(effect)) effect.deps.add(set)
}

private fun trigger(dep: Collection<ReactiveEffect<*>>?) {
    dep ?: return
    for (effect in dep.toList()) {
        if (effect === activeEffect) continue
        val scheduler = effect.scheduler
        if (scheduler != null) scheduler() else effect.run()
    }
}

private fun toReactive(value: Any?, isReadonly: Boolean): Any? = when (value) {
    is IUTSReactive<*> -> value
    is UTSReactiveObject -> reactiveOf(value, isReadonly)
    else -> value
}

@Suppress("UNCHECKED_CAST")
private fun <T> reactiveOf(raw: UTSReactiveObject, isReadonly: Boolean): T =
    synchronized(proxies) { proxies.getOrPut(raw) { raw.__v_create(isReadonly, false, false) } } as T

/** Records that the running effect read the key of the raw object, and gives the value reactive. */
@Suppress("UNCHECKED_CAST")
fun <T, R : Any> trackReactiveGet(target: R, key: String, value: T, isReadonly: Boolean, isShallow: Boolean): T {
    if (activeEffect != null && !isReadonly) {
        synchronized(targetMap) { track(targetMap.getOrPut(target) { HashMap() }.getOrPut(key) { TrackedMarkers() }) }
    }
    return if (isShallow) value else toReactive(value, isReadonly) as T
}

/** Runs again, or schedules, every effect that read the key of the raw object, when it changed. */
fun <T> triggerReactiveSet(target: Any, key: String, oldValue: T, newValue: T) {
    // Unlike Vue, which triggers only when the value changed, setting the very same array or map
    // again still re-runs the effects that read it.
    if (oldValue === newValue && newValue !is UTSArray<*> && newValue !is Map<*, *>) return
    if (oldValue == newValue && (oldValue is String || oldValue is Number || oldValue is Boolean)) return
    val dep = synchronized(targetMap) { targetMap[target]?.get(key)?.toList() }
    trigger(dep)
}

interface IUTSReactiveReadonly {
    var __v_isReadonly: Boolean
}

interface IUTSReactive<T> : IUTSReactiveReadonly {
    var __v_raw: T
    var __v_isShallow: Boolean
    var __v_skip: Boolean
    fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): IUTSReactive<T>

    fun __v_canSet(key: String): Boolean {
        // The data class's constructor sets its fields through the proxy's setters before the
        // proxy has its raw object: those writes are the raw object's own, so they are skipped.
        @Suppress("SENSELESS_COMPARISON")
        if ((__v_raw as Any?) == null) return false
        if (__v_isReadonly) io.dcloud.uts.console.warn("Set operation on key \"$key\" failed: target is readonly.")
        return !__v_isReadonly
    }
}

/** The base of the app's data classes: each makes its reactive proxy in __v_create. */
open class UTSReactiveObject : io.dcloud.uts.UTSObject() {
    open fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject = this
}

interface RefBase<T> {
    var dep: TrackedMarkers<ReactiveEffect<T>>?
}

interface Ref<T> : RefBase<T> {
    var value: T
}

fun trackRefValue(ref: RefBase<*>) {
    if (activeEffect == null) return
    @Suppress("UNCHECKED_CAST")
    val r = ref as RefBase<Any?>
    track(r.dep ?: TrackedMarkers<ReactiveEffect<Any?>>().also { r.dep = it })
}

fun triggerRefValue(ref: RefBase<*>) = trigger(ref.dep?.toList())

open class RefImpl<T>(private var raw: T) : Ref<T> {
    override var dep: TrackedMarkers<ReactiveEffect<T>>? = null

    @Suppress("UNCHECKED_CAST")
    override var value: T
        get() {
            trackRefValue(this)
            return toReactive(raw, false) as T
        }
        set(newValue) {
            val rawValue = toRaw(newValue)
            if (rawValue === raw || (rawValue == raw && (raw is String || raw is Number || raw is Boolean))) return
            raw = rawValue
            triggerRefValue(this)
        }
}

fun <T> ref(value: T): Ref<T> = RefImpl(value)
fun <T> ref(): Ref<T?> = RefImpl(null)

fun <T> reactive(target: T): T = when (target) {
    is IUTSReactive<*> -> target
    is UTSReactiveObject -> reactiveOf(target, false)
    else -> target
}

@Suppress("UNCHECKED_CAST")
fun <T> toRaw(observed: T): T = if (observed is IUTSReactive<*>) (observed as IUTSReactive<T>).__v_raw else observed

fun <T> unref(ref: Ref<T>): T = ref.value
fun <T> unref(value: T): T = value

fun <T> computed(getter: () -> T): ComputedRefImpl<T> = ComputedRefImpl(getter, { }, true)

/** The running watchers: a changed source schedules the callback once, on the main looper. */
private fun <T> watchEffect(getter: () -> T, cb: (T, T?) -> Unit): () -> Unit {
    var old: T? = null
    var queued = false
    lateinit var effect: ReactiveEffect<T>
    effect = ReactiveEffect(getter) {
        if (!queued) {
            queued = true
            setTimeout({
                queued = false
                if (!effect.active) return@setTimeout
                val value = effect.run()
                // Unlike Vue, which calls a watch callback for an unchanged value only when the
                // watch is deep, returning the same UTSJSONObject or reactive object again still
                // calls it here.
                val changed = value != old || value is UTSJSONObject || value is UTSReactiveObject
                val previous = old
                old = value
                if (changed) cb(value, previous)
            }, 0)
        }
    }
    old = effect.run()
    val stop = { effect.stop() }
    // a watch made in a component's setup stops when the component is unmounted
    activeInstance?.stops?.add(stop)
    return stop
}

fun <T> watch(source: () -> T, cb: (T) -> Unit): () -> Unit = watchEffect(source) { v, _ -> cb(v) }
fun <T> watch(source: () -> T, cb: (T, T?) -> Unit): () -> Unit = watchEffect(source, cb)
fun <T> watch(source: Ref<T>, cb: (T) -> Unit): () -> Unit = watchEffect({ source.value }) { v, _ -> cb(v) }

fun <T> watch(sources: UTSArray<() -> T>, cb: (UTSArray<T>) -> Unit): () -> Unit =
    watchEffect({ UTSArray<T>().also { a -> sources.forEach { s: () -> T -> a.add(s()) } } }) { v, _ -> cb(v) }
