package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.toString

// Forms of the UTS runtime that this module's code calls and the runtime stand-in does not have:
// UTSPromise.then with a rejection handler of its own error type; UTSArray.concat of single items;
// toString(radix) of any value. The runtime's own members win once it has them, and this file can
// go.

@Suppress("UNCHECKED_CAST")
internal fun <T, R, E> UTSPromise<T>.then(onFulfilled: (T) -> R, onRejected: (E) -> Unit): UTSPromise<R> =
    this.then({ value: T -> onFulfilled(value) as Any? }, { reason: Any? -> onRejected(reason as E) }) as UTSPromise<R>

@Suppress("UNCHECKED_CAST")
@JvmName("thenPromise")
internal fun <T, R, E> UTSPromise<T>.then(onFulfilled: (T) -> R, onRejected: (E) -> UTSPromise<R>): UTSPromise<R> =
    this.then({ value: T -> onFulfilled(value) as Any? }, { reason: Any? -> onRejected(reason as E) }) as UTSPromise<R>

/**
 * Returns a new array and leaves this one as it is. Items are added one each and never flattened.
 */
internal fun <E> UTSArray<E>.concat(vararg items: E): UTSArray<E> = UTSArray<E>(this).also { it.addAll(items) }

/** A value as text: a number in the radix, anything else as it is. */
internal fun Any?.toString(radix: Number): String = if (this is Number) this.toString(radix) else this.toString()
