/*
 * Merges this page's style sheet with the app-wide styles into the single normalized nested style
 * map the page uses.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uts.Map
import io.dcloud.uts.utsArrayOf

internal object GenPagesComponentOnekeyloginCompanionStylesClosure2 : () -> Map<String, Map<String, Map<String, Any>>> {
    override fun invoke(): Map<String, Map<String, Map<String, Any>>> {
        return normalizeCssStyles(utsArrayOf(
            GenPagesComponentOnekeylogin.styles0
        ), utsArrayOf(
            GenApp.styles
        ))
    }
}
