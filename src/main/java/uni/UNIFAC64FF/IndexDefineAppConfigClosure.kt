/*
 * A no-argument function object standing in for an app configuration; every call returns null,
 * never a map.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.Map

internal object IndexDefineAppConfigClosure : () -> Map<String, Any?>? {
    override fun invoke(): Map<String, Any?>? {
        return null
    }
}
