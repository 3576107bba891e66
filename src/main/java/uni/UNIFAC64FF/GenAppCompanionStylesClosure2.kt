/*
 * Builds the app's normalized CSS style map by handing GenApp's four style tables to
 * normalizeCssStyles as one array.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uts.Map
import io.dcloud.uts.utsArrayOf

object GenAppCompanionStylesClosure2 : (() -> Map<String, Map<String, Map<String, Any>>>) {
    override fun invoke(): Map<String, Map<String, Map<String, Any>>> {
        return normalizeCssStyles(utsArrayOf(GenApp.styles0, GenApp.styles1, GenApp.styles2, GenApp.styles3))
    }
}
