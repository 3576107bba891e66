/*
 * Adapts a lambda taking a nullable FlexValue into a function object over non-null values; invoke
 * forwards through onFlexValue.
 */
package app.dom

import io.dcloud.uniapp.dom.flexbox.FlexValue

class FlexValueCallback(private val callback: (FlexValue?) -> Unit) : (FlexValue) -> Unit {
    fun onFlexValue(value: FlexValue) {
        callback(value)
    }

    override fun invoke(value: FlexValue) {
        onFlexValue(value)
    }
}
