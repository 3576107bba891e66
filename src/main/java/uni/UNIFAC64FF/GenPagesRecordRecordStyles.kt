/*
 * Combines this page's own styles with the app-wide styles into the normalized nested map used for
 * rendering.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uts.Map
import io.dcloud.uts.utsArrayOf

object GenPagesRecordRecordStyles : () -> Map<String, Map<String, Map<String, Any>>> {
    override fun invoke(): Map<String, Map<String, Map<String, Any>>> {
        return normalizeCssStyles(utsArrayOf(GenPagesRecordRecord.styles0), utsArrayOf(GenApp.styles))
    }
}
