/*
 * A no-argument function object that gathers the number animation component's settings into a
 * fresh VueComponentOptions: name, inherited attributes, inject, props, cast keys, emits, child
 * components and styles.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.VueComponentOptions

/**
 * Builds the component options of the number animation component.
 */
internal object IndexGenUniModulesUnixUiComponentsUxNumberAnimateUxNumberAnimateClassClosure: () -> VueComponentOptions {
    override fun invoke(): VueComponentOptions {
        // The type is the fixed literal "component", and every other value is read from the number
        // animation class each time this runs.
        return VueComponentOptions(name = GenUniModulesUnixUiComponentsUxNumberAnimateUxNumberAnimate.name, inheritAttrs = GenUniModulesUnixUiComponentsUxNumberAnimateUxNumberAnimate.inheritAttrs, type = "component", inject = GenUniModulesUnixUiComponentsUxNumberAnimateUxNumberAnimate.inject, props = GenUniModulesUnixUiComponentsUxNumberAnimateUxNumberAnimate.props, propsNeedCastKeys = GenUniModulesUnixUiComponentsUxNumberAnimateUxNumberAnimate.propsNeedCastKeys, emits = GenUniModulesUnixUiComponentsUxNumberAnimateUxNumberAnimate.emits, components = GenUniModulesUnixUiComponentsUxNumberAnimateUxNumberAnimate.components, styles = GenUniModulesUnixUiComponentsUxNumberAnimateUxNumberAnimate.styles)
    }
}
