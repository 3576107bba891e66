/*
 * Merges the page's own style table with the app-wide styles into the nested map of normalized
 * rules the page renders with.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uts.Map
import io.dcloud.uts.utsArrayOf

object GenPagesFeedFeedCompanionStylesClosure2 : () -> Map<String, Map<String, Map<String, Any>>> {
    override fun invoke(): Map<String, Map<String, Map<String, Any>>> {
        return normalizeCssStyles(utsArrayOf(GenPagesFeedFeed.styles0), utsArrayOf(GenApp.styles))
    }
}
