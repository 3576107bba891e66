/*
 * Produces the normalized style map for the image component each time it is invoked, built from
 * its single styles0 table.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.normalizeCssStyles
import io.dcloud.uts.Map
import io.dcloud.uts.utsArrayOf

internal object GenUniModulesUnixUiComponentsUxImageUxImageCompanionStylesClosure2 : () -> Map<String, Map<String, Map<String, Any>>> {
    /**
     * styles0 is wrapped in a one-element array because normalizeCssStyles takes a list of style
     * tables.
     */
    override fun invoke(): Map<String, Map<String, Map<String, Any>>> = normalizeCssStyles(utsArrayOf(
        GenUniModulesUnixUiComponentsUxImageUxImage.styles0
    ));
}
