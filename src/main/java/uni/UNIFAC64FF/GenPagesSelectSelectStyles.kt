/*
 * Merges the page's styles0 with the app-wide GenApp.styles, normalized once on first access
 * through lazy.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uts.Map
import io.dcloud.uts.utsArrayOf

val GenPagesSelectSelectStyles: Map<String, Map<String, Map<String, Any>>> by lazy {
    normalizeCssStyles(utsArrayOf(
        GenPagesSelectSelect.styles0
    ), utsArrayOf(
        GenApp.styles
    ))
}
