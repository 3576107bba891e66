// Stand-in for the UTS runtime's promises (the framework is not served): a JavaScript promise
// whose reactions run on the main looper, and the bridge to Kotlin coroutines (wrapUTSPromise,
// await), handing on to kotlinx-coroutines.
package io.dcloud.uts

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** The error that await throws for a rejected promise; the reason is the rejection value. */
class UTSPromiseRejection(val reason: Any?) : UTSError(reason?.toString())

internal val mainHandler by lazy { Handler(Looper.getMainLooper()) }

open class UTSPromise<out T>() {
    private var state = 0 // 0 pending, 1 fulfilled, 2 rejected
    private var result: Any? = null
    private val reactions = ArrayList<() -> Unit>()

    constructor(executor: (resolve: (T) -> Unit, reject: (Any?) -> Unit) -> Unit) : this() {
        try {
            executor({ settle(1, it) }, { settle(2, it) })
        } catch (e: Throwable) {
            settle(2, e)
        }
    }

    @Suppress("UNCHECKED_CAST")
    internal fun settle(newState: Int, value: Any?) {
        if (state != 0) return
        if (newState == 1 && value is UTSPromise<*>) {
            (value as UTSPromise<Any?>).react({ settle(1, it) }, { settle(2, it) })
            return
        }
        synchronized(this) {
            state = newState
            result = value
            reactions.forEach { mainHandler.post(it) }
            reactions.clear()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun react(onFulfilled: (T) -> Unit, onRejected: (Any?) -> Unit) {
        val reaction = { if (state == 1) onFulfilled(result as T) else onRejected(result) }
        synchronized(this) {
            if (state == 0) reactions.add(reaction) else mainHandler.post(reaction)
        }
    }

    private fun <R> chain(onFulfilled: ((T) -> Any?)?, onRejected: ((Any?) -> Any?)?): UTSPromise<R> {
        val next = UTSPromise<R>()
        react({ value ->
            try {
                if (onFulfilled == null) next.settle(1, value) else next.settle(1, onFulfilled(value))
            } catch (e: Throwable) {
                next.settle(2, e)
            }
        }, { reason ->
            try {
                if (onRejected == null) next.settle(2, reason) else next.settle(1, onRejected(reason))
            } catch (e: Throwable) {
                next.settle(2, e)
            }
        })
        return next
    }

    fun <R> then(onFulfilled: (T) -> R): UTSPromise<R> = chain(onFulfilled, null)

    /**
     * A reaction that takes no value; when its value is a promise, the next promise settles as that
     * one does. (The unused varargs keep a trailing lambda to the form above.)
     */
    fun <R> then(onFulfilled: () -> R, vararg none: Unit): UTSPromise<R> = chain({ onFulfilled() }, null)

    @JvmName("thenPromise")
    fun <R> then(onFulfilled: () -> UTSPromise<R>, vararg none: Unit): UTSPromise<R> = chain({ onFulfilled() }, null)

    fun <R> then(onFulfilled: (T) -> R, onRejected: (Any?) -> R): UTSPromise<R> = chain(onFulfilled, onRejected)
    fun then(): UTSPromise<T> = chain(null, null)

    /**
     * The flat-typed form, with the result and error types given: the reaction takes this
     * promise's value (or nothing), whatever type it declares, and its value (a promise's value
     * when it is one) fulfils the next promise.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmName("thenFlat")
    fun <R, E> then(onFulfilled: Function<*>): UTSPromise<R> =
        chain({ value -> if (onFulfilled is Function0<*>) onFulfilled() else (onFulfilled as (T) -> Any?)(value) }, null)

    /** The value of the handler fulfils the next promise in place of this one's. */
    fun <R> catch(onRejected: (Any?) -> R): UTSPromise<T> = chain(null, onRejected)

    /**
     * A rejection reaches the next promise wrapped in UTSPromiseRejection in this stub, where a
     * JavaScript finally passes the original reason on unchanged.
     */
    fun finally(callback: () -> Unit): UTSPromise<T> = chain({ callback(); it }, { callback(); throw UTSPromiseRejection(it) })

    suspend fun await(): T = awaitValue()

    internal suspend fun awaitValue(): T = suspendCancellableCoroutine { cont ->
        react({ cont.resume(it) }, { cont.resumeWithException(it as? Throwable ?: UTSPromiseRejection(it)) })
    }

    companion object {
        fun <T> resolve(value: T): UTSPromise<T> = UTSPromise<T>().also { it.settle(1, value) }
        fun resolve(): UTSPromise<Unit> = resolve(Unit)
        fun <T> reject(reason: Any? = null): UTSPromise<T> = UTSPromise<T>().also { it.settle(2, reason) }

        fun <T> all(promises: List<UTSPromise<T>>): UTSPromise<UTSArray<T>> = UTSPromise { resolve, reject ->
            val values = ArrayList<Any?>(promises.map { null })
            var left = promises.size
            if (left == 0) resolve(UTSArray())
            promises.forEachIndexed { i, p ->
                p.then({ v ->
                    values[i] = v
                    if (--left == 0) @Suppress("UNCHECKED_CAST") resolve(UTSArray(values as List<T>))
                }, { reject(it) })
            }
        }
    }
}

suspend fun <T> await(promise: UTSPromise<T>): T = promise.awaitValue()

/** Runs the block as a coroutine on the main looper; its result, or its error, settles the promise. */
@OptIn(DelicateCoroutinesApi::class)
private fun <T> launchPromise(block: suspend () -> Any?): UTSPromise<T> {
    val promise = UTSPromise<T>()
    GlobalScope.launch(mainHandler.asCoroutineDispatcher(), CoroutineStart.UNDISPATCHED) {
        try {
            promise.settle(1, block())
        } catch (e: UTSPromiseRejection) {
            promise.settle(2, e.reason)
        } catch (e: Throwable) {
            promise.settle(2, e)
        }
    }
    return promise
}

fun <T> wrapUTSPromise(block: suspend () -> T): UTSPromise<T> = launchPromise(block)

/**
 * A block whose value is a promise (typed as one, e.g. with suspend { }) settles as that promise
 * does. The unused vararg makes the plain form win for lambdas, which the Kotlin 1.9 front end
 * would otherwise check against this form only.
 */
@JvmName("wrapUTSPromiseOfPromise")
fun <T> wrapUTSPromise(block: suspend () -> UTSPromise<T>, vararg none: Unit): UTSPromise<T> = launchPromise(block)
