// Stand-in for the UTS runtime's collections (the framework is not served): UTSArray, a list with
// the JavaScript array methods, and Map, a JavaScript Map; both report reads and changes to the
// reactivity so that renders that read them follow them.
package io.dcloud.uts

import io.dcloud.uniapp.vue.trackReactiveGet
import io.dcloud.uniapp.vue.triggerReactiveSet

open class UTSArray<E>() : ArrayList<E>() {
    constructor(elements: Collection<E>) : this() {
        super.addAll(elements)
    }

    private fun track() = trackReactiveGet(this, "length", null, false, true)
    private fun changed() = triggerReactiveSet(this, "length", null, this)

    override val size: Int
        get() {
            track()
            return super.size
        }

    override fun get(index: Int): E {
        track()
        return super.get(index)
    }

    operator fun get(index: Number): E = get(index.toInt())

    operator fun set(index: Number, element: E): E = set(index.toInt(), element)

    override fun iterator(): MutableIterator<E> {
        track()
        return super.iterator()
    }

    override fun set(index: Int, element: E): E = super.set(index, element).also { changed() }
    override fun add(element: E): Boolean = super.add(element).also { changed() }
    override fun add(index: Int, element: E) = super.add(index, element).also { changed() }
    override fun addAll(elements: Collection<E>): Boolean = super.addAll(elements).also { changed() }
    override fun removeAt(index: Int): E = super.removeAt(index).also { changed() }
    override fun remove(element: E): Boolean = super.remove(element).also { changed() }
    override fun clear() = super.clear().also { changed() }

    /**
     * Setting a length only shrinks the array, removing from the end. A larger value (5 on 3
     * elements) changes nothing, where a JavaScript array grows to 5 with empty slots.
     */
    open var length: Number
        get() = size
        set(value) {
            while (super.size > value.toInt()) super.removeAt(super.size - 1)
            changed()
        }

    open fun push(vararg items: E): Number {
        super.addAll(items.asList())
        changed()
        return super.size
    }

    open fun pop(): E? = if (super.isEmpty()) null else removeAt(super.size - 1)
    open fun shift(): E? = if (super.isEmpty()) null else removeAt(0)

    open fun unshift(vararg items: E): Number {
        super.addAll(0, items.toList())
        changed()
        return super.size
    }

    open fun includes(item: E): Boolean = indexOf(item) >= 0

    open fun indexOf(item: E, fromIndex: Number): Number {
        for (i in fromIndex.toInt() until size) if (this[i] == item) return i
        return -1
    }

    open fun splice(start: Number, deleteCount: Number = size, vararg items: E): UTSArray<E> {
        val from = start.toInt().let { if (it < 0) maxOf(size + it, 0) else minOf(it, size) }
        val count = minOf(maxOf(deleteCount.toInt(), 0), size - from)
        val removed = UTSArray<E>()
        repeat(count) { removed.add(super.removeAt(from)) }
        super.addAll(from, items.toList())
        changed()
        return removed
    }

    /**
     * Each argument must be a list. JavaScript's concat also appends a non-array argument as one
     * element.
     */
    open fun concat(vararg others: List<E>): UTSArray<E> {
        val result = UTSArray<E>(this)
        for (other in others) result.addAll(other)
        return result
    }

    open fun join(separator: String = ","): String = joinToString(separator) { it?.toString() ?: "" }

    open fun slice(start: Number = 0, end: Number = size): UTSArray<E> {
        val n = size
        val from = start.toInt().let { if (it < 0) maxOf(n + it, 0) else minOf(it, n) }
        val to = end.toInt().let { if (it < 0) maxOf(n + it, 0) else minOf(it, n) }
        return UTSArray(if (from < to) subList(from, to) else emptyList())
    }

    open fun forEach(callback: (E) -> Unit) {
        for (i in 0 until size) callback(this[i])
    }

    open fun forEach(callback: (E, Number) -> Unit) {
        for (i in 0 until size) callback(this[i], i)
    }

    open fun forEach(callback: (E, Number, UTSArray<E>) -> Unit) {
        for (i in 0 until size) callback(this[i], i, this)
    }

    open fun <R> map(callback: (E) -> R): UTSArray<R> = UTSArray<R>().also { r -> for (i in 0 until size) r.add(callback(this[i])) }
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    @kotlin.internal.LowPriorityInOverloadResolution
    open fun <R> map(callback: (E, Number) -> R): UTSArray<R> = UTSArray<R>().also { r -> for (i in 0 until size) r.add(callback(this[i], i)) }
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    @kotlin.internal.LowPriorityInOverloadResolution
    open fun <R> map(callback: (E, Number, UTSArray<E>) -> R): UTSArray<R> = UTSArray<R>().also { r -> for (i in 0 until size) r.add(callback(this[i], i, this)) }

    open fun filter(predicate: (E) -> Boolean): UTSArray<E> = UTSArray<E>().also { r -> for (e in this) if (predicate(e)) r.add(e) }

    open fun find(predicate: (E) -> Boolean): E? = firstOrNull(predicate)
    open fun findIndex(predicate: (E) -> Boolean): Number = indexOfFirst(predicate)
    open fun some(predicate: (E) -> Boolean): Boolean = any(predicate)
    open fun every(predicate: (E) -> Boolean): Boolean = all(predicate)

    /** Sorts in place: by the comparator, or by the elements' text as JavaScript does. */
    open fun sort(compare: ((E, E) -> Number)? = null): UTSArray<E> {
        // With no comparator, null elements sort first (Kotlin's null-first order), where
        // JavaScript puts undefined elements last.
        val sorted = if (compare == null) sortedBy { it?.toString() } else sortedWith { a, b -> compare(a, b).toDouble().let { if (it < 0) -1 else if (it > 0) 1 else 0 } }
        super.clear()
        super.addAll(sorted)
        changed()
        return this
    }

    open fun reverse(): UTSArray<E> {
        java.util.Collections.reverse(this)
        changed()
        return this
    }
}

fun <T> utsArrayOf(vararg elements: T): UTSArray<T> = UTSArray(elements.asList())

/** A JavaScript Map: the entries in insertion order. */
open class Map<K, V>() : LinkedHashMap<K, V>() {
    @Suppress("UNCHECKED_CAST")
    constructor(entries: List<List<Any?>>?) : this() {
        entries?.forEach { super.put(it[0] as K, it[1] as V) }
    }

    // The capacity is ignored, and the map starts empty either way.
    constructor(initialCapacity: Int) : this()

    /** A copy of the entries of map. */
    constructor(map: kotlin.collections.Map<out K, V>) : this() {
        for ((k, v) in map) super.put(k, v)
    }

    override fun get(key: K): V? {
        trackReactiveGet(this, "size", null, false, true)
        return super.get(key)
    }

    override fun put(key: K, value: V): V? = super.put(key, value).also { triggerReactiveSet(this, "size", null, this) }

    open fun set(key: K, value: V): Map<K, V> {
        put(key, value)
        return this
    }

    open fun has(key: K): Boolean = containsKey(key)

    open fun delete(key: K): Boolean {
        val had = containsKey(key)
        remove(key)
        triggerReactiveSet(this, "size", null, this)
        return had
    }

    // Only the value and the key are passed; JavaScript's Map.forEach also passes the map itself
    // as a third argument.
    open fun forEach(callback: (V, K) -> Unit) {
        for ((k, v) in entries.toList()) callback(v, k)
    }
}

fun <K, V> utsMapOf(vararg pairs: Pair<K, V>): Map<K, V> = Map<K, V>().also { m -> for ((k, v) in pairs) m.put(k, v) }
