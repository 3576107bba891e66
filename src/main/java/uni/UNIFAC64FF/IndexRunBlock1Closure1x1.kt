/*
 * Returns GenApp.styles as is, a style map nested three string keys deep.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.Map

object IndexRunBlock1Closure1x1 : () -> Map<String, Map<String, Map<String, Any>>> {
    override fun invoke(): Map<String, Map<String, Map<String, Any>>> {
        return GenApp.styles
    }
}
