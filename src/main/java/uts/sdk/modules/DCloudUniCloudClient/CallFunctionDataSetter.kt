/*
 * Writes each value it is called with into the wrapped JSON object under the given key, taking
 * arguments in (value, key) order.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSJSONObject

internal class CallFunctionDataSetter(private val dataCopy: UTSJSONObject) : Function2<Any?, String, Unit> {
    override fun invoke(value: Any?, key: String) {
        dataCopy.set(key, value)
    }
}
