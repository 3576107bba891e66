/*
 * Produces the Vue options for the accordion card UI component, reading its name, inheritAttrs,
 * inject, props, cast keys, emits, child components and styles from the static members of
 * GenUniModulesUnixUiComponentsUxAccordionCardUxAccordionCard.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.VueComponentOptions

internal object IndexGenUniModulesUnixUiComponentsUxAccordionCardUxAccordionCardClassClosure : () -> VueComponentOptions {
    override fun invoke(): VueComponentOptions {
        // Differs from the page options in three ways: the name comes from the class, type is
        // "component", and no setup argument is passed.
        return VueComponentOptions(
            GenUniModulesUnixUiComponentsUxAccordionCardUxAccordionCard.name,
            GenUniModulesUnixUiComponentsUxAccordionCardUxAccordionCard.inheritAttrs,
            type = "component",
            inject = GenUniModulesUnixUiComponentsUxAccordionCardUxAccordionCard.inject,
            props = GenUniModulesUnixUiComponentsUxAccordionCardUxAccordionCard.props,
            propsNeedCastKeys = GenUniModulesUnixUiComponentsUxAccordionCardUxAccordionCard.propsNeedCastKeys,
            emits = GenUniModulesUnixUiComponentsUxAccordionCardUxAccordionCard.emits,
            components = GenUniModulesUnixUiComponentsUxAccordionCardUxAccordionCard.components,
            styles = GenUniModulesUnixUiComponentsUxAccordionCardUxAccordionCard.styles
        )
    }
}
