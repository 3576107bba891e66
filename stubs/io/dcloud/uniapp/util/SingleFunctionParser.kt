// Stand-in for the framework's SingleFunctionParser (the framework is not served): the arguments
// of one CSS function, such as cubic-bezier(0.25, 0.1, 0.25, 1), each mapped to a value.
package io.dcloud.uniapp.util

class SingleFunctionParser<V>(private val source: String, private val mapper: FlatMapper<String, V>) {
    interface FlatMapper<T, V> {
        fun map(value: T?): V
    }

    /** The mapped arguments, or null when the source is not a call of functionName. */
    fun parse(functionName: String): List<V>? {
        val text = source.trim()
        if (!text.startsWith(functionName)) return null
        val call = text.substring(functionName.length).trim()
        if (!call.startsWith("(") || !call.endsWith(")")) return null
        return call.substring(1, call.length - 1).split(',').map { mapper.map(it.trim()) }
    }
}
