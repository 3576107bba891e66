/*
 * Builds this page's normalized style map by passing its own styles0 and the app-wide
 * GenApp.styles to normalizeCssStyles.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uts.Map
import io.dcloud.uts.utsArrayOf

object GenPagesPriviewPriviewCompanionStylesClosure2 : () -> Map<String, Map<String, Map<String, Any>>> {
    override fun invoke(): Map<String, Map<String, Map<String, Any>>> {
        return normalizeCssStyles(utsArrayOf(
            GenPagesPriviewPriview.styles0
        ), utsArrayOf(
            GenApp.styles
        ))
    }
}
