// Stand-in for the framework's Vue shared helpers (not served): class and style values of the
// compiled templates in one form, and the template's truthiness.
package io.dcloud.uniapp.vue.shared

import io.dcloud.uniapp.vue.Ref
import io.dcloud.uts.Map
import io.dcloud.uts.UTSJSONObject

/** A class value (text, list, or name-to-flag map) as space-separated names. */
fun normalizeClass(value: Any?): String = when (value) {
    null -> ""
    is String -> value.trim()
    is List<*> -> value.toTypedArray().map { normalizeClass(it) }.filter { it.isNotEmpty() }.joinToString(" ")
    is kotlin.collections.Map<*, *> -> LinkedHashMap(value).filter { isTrue(it.value) }.keys.joinToString(" ")
    is UTSJSONObject -> value.toMap().filter { isTrue(it.value) }.keys.joinToString(" ")
    else -> value.toString()
}

/** A style value (css text, list, or map) as one property map. */
fun normalizeStyle(value: Any?): Map<String, Any?> {
    val result = Map<String, Any?>()
    when (value) {
        null -> {}
        is String -> for (declaration in value.split(';')) {
            // The text is split at every semicolon, even inside parentheses such as url(...),
            // which Vue keeps together.
            val colon = declaration.indexOf(':')
            if (colon > 0) result.put(declaration.substring(0, colon).trim(), declaration.substring(colon + 1).trim())
        }
        is List<*> -> value.toTypedArray().forEach { result.putAll(normalizeStyle(it)) }
        is kotlin.collections.Map<*, *> -> for ((k, v) in LinkedHashMap(value)) if (v != null) result.put(k.toString(), v)
        is UTSJSONObject -> for ((k, v) in value.toMap()) if (v != null) result.put(k, v)
    }
    return result
}

/** The template's truth: false, null, 0, NaN and "" are false. */
fun isTrue(value: Any?): Boolean = when (value) {
    null -> false
    is Boolean -> value
    is Number -> value.toDouble() != 0.0 && !value.toDouble().isNaN()
    is String -> value.isNotEmpty()
    is Ref<*> -> isTrue(value.value)
    else -> true
}
