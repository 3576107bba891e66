/*
 * Singleton producer that returns the nested style map for GenPagesComponentPrivacy by passing its
 * styles0 and GenApp.styles to normalizeCssStyles.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uts.Map
import io.dcloud.uts.utsArrayOf

internal object GenPagesComponentPrivacyCompanionStylesClosure2 : () -> Map<String, Map<String, Map<String, Any>>> {
    override fun invoke(): Map<String, Map<String, Map<String, Any>>> {
        // normalizeCssStyles runs again on every invocation, because this object caches no result.
        return normalizeCssStyles(utsArrayOf(
            GenPagesComponentPrivacy.styles0
        ), utsArrayOf(
            GenApp.styles
        ))
    }
}
