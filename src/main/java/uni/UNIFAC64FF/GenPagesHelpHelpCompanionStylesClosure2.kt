/*
 * Merges the page's own styles0 with the app-wide GenApp styles through normalizeCssStyles,
 * returning one nested selector-to-property style map.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uts.Map
import io.dcloud.uts.utsArrayOf

object GenPagesHelpHelpCompanionStylesClosure2 : Function0<Map<String, Map<String, Map<String, Any>>>> {
    override operator fun invoke(): Map<String, Map<String, Map<String, Any>>> {
        return normalizeCssStyles(utsArrayOf(
            GenPagesHelpHelp.styles0,
        ), utsArrayOf(
            GenApp.Companion.styles,
        ))
    }
}
