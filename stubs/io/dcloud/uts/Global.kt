// Stand-in for the UTS runtime's globals (the framework is not served): console, the JavaScript
// number operators and string methods, timers on the main looper, parseInt, Math, Date, UTSRegExp.
package io.dcloud.uts

import android.util.Log

object console {
    private fun text(args: Array<out Any?>) = args.joinToString(" ") {
        when (it) {
            null -> "null"
            is String, is Number, is Boolean -> it.toString()
            else -> JSON.stringify(it) ?: it.toString()
        }
    }

    fun log(vararg args: Any?) { Log.i("console", text(args)) }
    fun info(vararg args: Any?) { Log.i("console", text(args)) }
    fun debug(vararg args: Any?) { Log.d("console", text(args)) }
    fun warn(vararg args: Any?) { Log.w("console", text(args)) }
    fun error(vararg args: Any?) { Log.e("console", text(args)) }
    fun errorV1(vararg args: Any?) { Log.e("console", text(args)) }
}

private fun Number.isIntegral() = this is Int || this is Long || this is Short || this is Byte

/** A JavaScript number: Int while it fits, then Long, and Double once it has a fraction. */
internal fun jsNumber(d: Double): Number =
    if (d == kotlin.math.floor(d) && !d.isInfinite() && kotlin.math.abs(d) <= Int.MAX_VALUE) d.toInt() else d

private fun integral(value: Long): Number = if (value in Int.MIN_VALUE..Int.MAX_VALUE) value.toInt() else value

fun numberEquals(a: Any?, b: Any?): Boolean {
    if (a is Number && b is Number) return a.toDouble() == b.toDouble()
    return a == b
}

/**
 * Integral operands add, subtract and multiply as Long, which wraps on overflow, while
 * JavaScript's numbers never wrap.
 */
operator fun Number.plus(other: Number): Number =
    if (isIntegral() && other.isIntegral()) integral(toLong() + other.toLong()) else jsNumber(toDouble() + other.toDouble())

/** A number joined to a text, written as JavaScript writes numbers. */
operator fun Number.plus(other: String?): String = (if (isIntegral()) toString() else jsNumber(toDouble()).toString()) + other

operator fun Number.minus(other: Number): Number =
    if (isIntegral() && other.isIntegral()) integral(toLong() - other.toLong()) else jsNumber(toDouble() - other.toDouble())

operator fun Number.times(other: Number): Number =
    if (isIntegral() && other.isIntegral()) integral(toLong() * other.toLong()) else jsNumber(toDouble() * other.toDouble())

operator fun Number.div(other: Number): Number = jsNumber(toDouble() / other.toDouble())

operator fun Number.rem(other: Number): Number =
    if (isIntegral() && other.isIntegral() && other.toLong() != 0L) integral(toLong() % other.toLong()) else jsNumber(toDouble() % other.toDouble())

operator fun Number.compareTo(other: Number): Int = toDouble().compareTo(other.toDouble())
operator fun Number.inc(): Number = this + 1
operator fun Number.dec(): Number = this - 1

/** The ++ of the generated code as a call: the value plus one. */
@JvmName("incOf")
fun inc(value: Number): Number = value + 1
operator fun Number.unaryMinus(): Number = 0 - this

/**
 * A number with a fraction is written in base ten whatever the radix, unlike JavaScript, which
 * writes it in that radix.
 */
fun Number.toString(radix: Number): String =
    if (isIntegral() || toDouble() == kotlin.math.floor(toDouble())) java.lang.Long.toString(toLong(), radix.toInt()) else toDouble().toString()

fun Number.toFixed(digits: Number): String = String.format(java.util.Locale.ROOT, "%.${digits.toInt()}f", toDouble())

fun String.toLowerCase(): String = lowercase()
fun String.toUpperCase(): String = uppercase()
fun String.includes(search: String): Boolean = contains(search)
fun String.indexOf(search: String, from: Number): Number = indexOf(search, from.toInt(), false)
fun String.lastIndexOf(search: String): Number = lastIndexOf(search, length)
fun String.substring(start: Number, end: Number = length): String {
    val from = minOf(maxOf(start.toInt(), 0), length)
    val to = minOf(maxOf(end.toInt(), 0), length)
    return if (from <= to) substring(from, to) else substring(to, from)
}

/**
 * An empty separator turns "ab" into ["", "a", "b", ""], where JavaScript gives ["a", "b"].
 */
fun String.split(separator: String): UTSArray<String> = UTSArray(split(separator, ignoreCase = false, limit = 0))

/**
 * $& stands for the whole match only with the flag g; without it, the replacement is read in
 * Java's replacement syntax as written.
 */
fun String.replace(pattern: UTSRegExp, replacement: String): String =
    if (pattern.global) pattern.regex.replace(this, replacement.replace("$&", "\$0")) else pattern.regex.replaceFirst(this, replacement)

fun encodeURIComponent(text: String?): String? =
    text?.let { java.net.URLEncoder.encode(it, "UTF-8").replace("+", "%20").replace("%21", "!").replace("%27", "'").replace("%28", "(").replace("%29", ")").replace("%7E", "~") }

/** A JavaScript regular expression: the flags g, i and m. */
open class UTSRegExp(val source: String, val flags: String = "") {
    val global = 'g' in flags
    val regex = Regex(source, setOfNotNull(
        if ('i' in flags) RegexOption.IGNORE_CASE else null,
        if ('m' in flags) RegexOption.MULTILINE else null))

    open fun test(text: String): Boolean = regex.containsMatchIn(text)
}

/**
 * Text that starts with 0x gives 0, where JavaScript reads it as hexadecimal when the radix is 16
 * or not given; a digit run beyond Long's range makes toLong throw.
 */
fun parseInt(text: String?, radix: Number = 10): Number {
    val match = Regex("^\\s*[-+]?[0-9a-zA-Z]+").find(text ?: "") ?: return Double.NaN
    var digits = match.value.trim()
    val r = radix.toInt()
    val prefix = StringBuilder()
    if (digits.startsWith("-") || digits.startsWith("+")) { prefix.append(digits[0]); digits = digits.substring(1) }
    val valid = digits.takeWhile { Character.digit(it, r) >= 0 }
    if (valid.isEmpty()) return Double.NaN
    return integral((prefix.toString() + valid).toLong(r))
}

object Math {
    val PI: Number = kotlin.math.PI
    fun abs(x: Number): Number = if (x.isIntegral()) integral(kotlin.math.abs(x.toLong())) else kotlin.math.abs(x.toDouble())
    fun floor(x: Number): Number = jsNumber(kotlin.math.floor(x.toDouble()))
    fun ceil(x: Number): Number = jsNumber(kotlin.math.ceil(x.toDouble()))
    fun round(x: Number): Number = jsNumber(kotlin.math.floor(x.toDouble() + 0.5))
    fun pow(x: Number, y: Number): Number = jsNumber(java.lang.Math.pow(x.toDouble(), y.toDouble()))
    fun random(): Number = java.lang.Math.random()
    /**
     * Kotlin orders NaN above every number, so max gives NaN and min passes over it unless every
     * value is NaN; JavaScript gives NaN for both.
     */
    fun max(vararg values: Number): Number = values.maxByOrNull { it.toDouble() } ?: Double.NEGATIVE_INFINITY
    fun min(vararg values: Number): Number = values.minByOrNull { it.toDouble() } ?: Double.POSITIVE_INFINITY
}

open class Date(private var time: Long = System.currentTimeMillis()) {
    constructor(time: Number) : this(time.toLong())

    open fun getTime(): Number = time

    companion object {
        fun now(): Number = System.currentTimeMillis()
    }
}

private val timers = HashMap<Int, Runnable>()
private var nextTimer = 1

fun setTimeout(callback: () -> Unit, delay: Number = 0): Number {
    val id = nextTimer++
    val task = Runnable { timers.remove(id); callback() }
    timers[id] = task
    mainHandler.postDelayed(task, delay.toLong())
    return id
}

fun setInterval(callback: () -> Unit, delay: Number = 0): Number {
    val id = nextTimer++
    val task = object : Runnable {
        override fun run() {
            mainHandler.postDelayed(this, delay.toLong())
            callback()
        }
    }
    timers[id] = task
    mainHandler.postDelayed(task, delay.toLong())
    return id
}

fun clearTimeout(id: Number?) {
    id?.let { timers.remove(it.toInt())?.let(mainHandler::removeCallbacks) }
}

fun clearInterval(id: Number?) = clearTimeout(id)

/** The keys that a for-in loop visits: a JSON object's or map's keys, an object's properties. */
fun resolveUTSKeyIterator(value: Any?): Iterable<String> = when (value) {
    is UTSObject -> value.toMap().keys.toList()
    is kotlin.collections.Map<*, *> -> value.keys.map { it.toString() }
    is List<*> -> value.indices.map { it.toString() }
    else -> emptyList()
}

/** The error that the last parse on each thread recorded, by thread name. */
val globalError: MutableMap<String, Throwable?> = java.util.Collections.synchronizedMap(HashMap())

object Object {
    /** Copies each source's properties onto the target in turn, so that a later one wins; gives the target. */
    fun assign(target: UTSJSONObject, vararg sources: UTSObject?): UTSJSONObject {
        for (source in sources) for ((key, value) in source?.toMap() ?: continue) target[key] = value
        return target
    }
}
