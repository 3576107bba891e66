// Stand-in for the framework's element style (not served): the CSS properties set on an element,
// by camel-case name; setting one on an element's style applies it to that element.
package io.dcloud.uniapp.runtime

import text.CaseConverter

open class UniCSSStyleDeclaration(private val element: UniElementImpl? = null) {
    internal val values = io.dcloud.uts.Map<String, Any?>()

    /** The styles as set, by camel-case name. */
    open val styleMap: io.dcloud.uts.Map<String, Any?> get() = values

    open fun get(name: String): Any? = values[CaseConverter.toCamelCase(name)]
    open fun getPropertyValue(name: String): Any? = get(name)

    /** A null or empty value removes the property. */
    open fun setProperty(name: String, value: Any?) {
        if (element != null) {
            element.setStyleProperty(name, value)
        } else {
            values[CaseConverter.toCamelCase(name)] = value
        }
    }
}
