/*
 * Combines the account page's own styles with the app-wide styles into one normalized style map,
 * in that order.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.Map
import io.dcloud.uts.utsArrayOf
import io.dcloud.uniapp.vue.normalizeCssStyles

object GenPagesComponentAccountCompanionStylesClosure2 : Function0<Map<String, Map<String, Map<String, Any>>>> {
  override fun invoke(): Map<String, Map<String, Map<String, Any>>> {
    return normalizeCssStyles(
      utsArrayOf(
        GenPagesComponentAccount.styles0
      ), utsArrayOf(
        GenApp.styles
      )
    )
  }
}
