/*
 * Produces the Vue options for the footer bar UI component, taking every field from the static
 * members of GenUniModulesUnixUiComponentsUxFooterBarUxFooterBar.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.VueComponentOptions

internal object IndexGenUniModulesUnixUiComponentsUxFooterBarUxFooterBarClassClosure : () -> VueComponentOptions {
    override fun invoke(): VueComponentOptions {
        // As with the other component options, type is "component", the name is read from the
        // class, and no setup argument is supplied.
        return VueComponentOptions(
            GenUniModulesUnixUiComponentsUxFooterBarUxFooterBar.name,
            GenUniModulesUnixUiComponentsUxFooterBarUxFooterBar.inheritAttrs,
            type = "component",
            inject = GenUniModulesUnixUiComponentsUxFooterBarUxFooterBar.inject,
            props = GenUniModulesUnixUiComponentsUxFooterBarUxFooterBar.props,
            propsNeedCastKeys = GenUniModulesUnixUiComponentsUxFooterBarUxFooterBar.propsNeedCastKeys,
            emits = GenUniModulesUnixUiComponentsUxFooterBarUxFooterBar.emits,
            components = GenUniModulesUnixUiComponentsUxFooterBarUxFooterBar.components,
            styles = GenUniModulesUnixUiComponentsUxFooterBarUxFooterBar.styles
        )
    }
}
