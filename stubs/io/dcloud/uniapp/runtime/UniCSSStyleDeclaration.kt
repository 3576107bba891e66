// Stand-in for the framework's element style (not served): the CSS properties set on an element.
package io.dcloud.uniapp.runtime

open class UniCSSStyleDeclaration {
    internal val values = LinkedHashMap<String, Any?>()

    open fun get(name: String): Any? = values[name]
    open fun getPropertyValue(name: String): Any? = values[name]

    open fun setProperty(name: String, value: Any?) {
        values[name] = value
    }
}
