/*
 * Merges this component's styles with the app-wide styles by passing them to normalizeCssStyles as
 * two separate arrays, and returns the nested style map it produces.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.Map
import io.dcloud.uts.utsArrayOf
import io.dcloud.uniapp.vue.normalizeCssStyles

internal object GenPagesComponentPhoneloginCompanionStylesClosure2 : Function0<Map<String, Map<String, Map<String, Any>>>> {
    override fun invoke(): Map<String, Map<String, Map<String, Any>>> {
        return normalizeCssStyles(utsArrayOf(
            GenPagesComponentPhonelogin.styles0
        ), utsArrayOf(
            GenApp.styles
        ))
    }
}
