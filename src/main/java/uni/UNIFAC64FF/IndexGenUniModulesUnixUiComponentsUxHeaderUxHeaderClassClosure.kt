/*
 * Produces the Vue options for the header UI component, reading its name, inheritAttrs, inject,
 * props, cast keys, emits, child components and styles from the static members of
 * GenUniModulesUnixUiComponentsUxHeaderUxHeader.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.VueComponentOptions

internal object IndexGenUniModulesUnixUiComponentsUxHeaderUxHeaderClassClosure : () -> VueComponentOptions {
    override fun invoke(): VueComponentOptions {
        // This is typed as a "component" and passes no setup argument, the same shape as the
        // accordion card and footer bar options.
        return VueComponentOptions(
            GenUniModulesUnixUiComponentsUxHeaderUxHeader.name,
            GenUniModulesUnixUiComponentsUxHeaderUxHeader.inheritAttrs,
            type = "component",
            inject = GenUniModulesUnixUiComponentsUxHeaderUxHeader.inject,
            props = GenUniModulesUnixUiComponentsUxHeaderUxHeader.props,
            propsNeedCastKeys = GenUniModulesUnixUiComponentsUxHeaderUxHeader.propsNeedCastKeys,
            emits = GenUniModulesUnixUiComponentsUxHeaderUxHeader.emits,
            components = GenUniModulesUnixUiComponentsUxHeaderUxHeader.components,
            styles = GenUniModulesUnixUiComponentsUxHeaderUxHeader.styles
        )
    }
}
