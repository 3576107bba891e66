/*
 * Builds the page style map by passing the page's own styles0 together with the app-wide
 * GenApp.styles to normalizeCssStyles.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uts.Map
import io.dcloud.uts.utsArrayOf

object GenPagesIndexIndexCompanionStylesClosure2 : () -> Map<String, Map<String, Map<String, Any>>> {
  override fun invoke(): Map<String, Map<String, Map<String, Any>>> = normalizeCssStyles(utsArrayOf(GenPagesIndexIndex.styles0), utsArrayOf(GenApp.styles))
}
