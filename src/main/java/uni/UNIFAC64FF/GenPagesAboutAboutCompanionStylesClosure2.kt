/*
 * Merges this page's own styles with the app-wide styles into one normalized style map for the
 * about page.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uts.Map
import io.dcloud.uts.utsArrayOf

object GenPagesAboutAboutCompanionStylesClosure2 : Function0<Map<String, Map<String, Map<String, Any>>>> {
  override fun invoke(): Map<String, Map<String, Map<String, Any>>> {
    return normalizeCssStyles(utsArrayOf(
      GenPagesAboutAbout.styles0
    ), utsArrayOf(
      GenApp.styles
    ))
  }
}
