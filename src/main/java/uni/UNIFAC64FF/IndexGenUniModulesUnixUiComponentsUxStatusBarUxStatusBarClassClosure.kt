/*
 * A no-argument function object that gathers the status bar component's settings into a fresh
 * VueComponentOptions: name, inherited attributes, inject, props, cast keys, emits, child
 * components and styles.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.VueComponentOptions

/**
 * Builds the component options of the status bar component.
 */
internal object IndexGenUniModulesUnixUiComponentsUxStatusBarUxStatusBarClassClosure: () -> VueComponentOptions {
    override fun invoke(): VueComponentOptions {
        // The type is the fixed literal "component", and all other values are read from the status
        // bar class whenever this runs.
        return VueComponentOptions(name = GenUniModulesUnixUiComponentsUxStatusBarUxStatusBar.name, inheritAttrs = GenUniModulesUnixUiComponentsUxStatusBarUxStatusBar.inheritAttrs, type = "component", inject = GenUniModulesUnixUiComponentsUxStatusBarUxStatusBar.inject, props = GenUniModulesUnixUiComponentsUxStatusBarUxStatusBar.props, propsNeedCastKeys = GenUniModulesUnixUiComponentsUxStatusBarUxStatusBar.propsNeedCastKeys, emits = GenUniModulesUnixUiComponentsUxStatusBarUxStatusBar.emits, components = GenUniModulesUnixUiComponentsUxStatusBarUxStatusBar.components, styles = GenUniModulesUnixUiComponentsUxStatusBarUxStatusBar.styles)
    }
}
