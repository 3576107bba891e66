/*
 * A no-argument function object that gathers the switch navigation component's settings into a
 * fresh VueComponentOptions: name, inherited attributes, inject, props, cast keys, emits, child
 * components and styles.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.VueComponentOptions

/**
 * Builds the component options of the switch navigation component.
 */
internal object IndexGenUniModulesUnixUiComponentsUxSwitchNavigationUxSwitchNavigationClassClosure: () -> VueComponentOptions {
    override fun invoke(): VueComponentOptions {
        // The type is always the literal "component", and every other value is read from the
        // switch navigation class at call time, so later changes there show up.
        return VueComponentOptions(name = GenUniModulesUnixUiComponentsUxSwitchNavigationUxSwitchNavigation.name, inheritAttrs = GenUniModulesUnixUiComponentsUxSwitchNavigationUxSwitchNavigation.inheritAttrs, type = "component", inject = GenUniModulesUnixUiComponentsUxSwitchNavigationUxSwitchNavigation.inject, props = GenUniModulesUnixUiComponentsUxSwitchNavigationUxSwitchNavigation.props, propsNeedCastKeys = GenUniModulesUnixUiComponentsUxSwitchNavigationUxSwitchNavigation.propsNeedCastKeys, emits = GenUniModulesUnixUiComponentsUxSwitchNavigationUxSwitchNavigation.emits, components = GenUniModulesUnixUiComponentsUxSwitchNavigationUxSwitchNavigation.components, styles = GenUniModulesUnixUiComponentsUxSwitchNavigationUxSwitchNavigation.styles)
    }
}
