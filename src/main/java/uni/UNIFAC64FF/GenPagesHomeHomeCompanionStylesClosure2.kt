/*
 * Returns the home page's style map by passing its single style set, getStyles0, through
 * normalizeCssStyles.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uts.Map
import io.dcloud.uts.utsArrayOf

internal object GenPagesHomeHomeCompanionStylesClosure2: () -> Map<String, Map<String, Map<String, Any>>> {
    override operator fun invoke(): Map<String, Map<String, Map<String, Any>>> {
        return normalizeCssStyles(utsArrayOf(
            GenPagesHomeHome.getStyles0()
        ))
    }
}
