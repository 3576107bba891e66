/*
 * A no-argument function object that gathers the image component's settings into a fresh
 * VueComponentOptions, with the type fixed to the literal "component".
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.VueComponentOptions

/**
 * Builds the component options of the image component.
 */
internal object IndexGenUniModulesUnixUiComponentsUxImageUxImageClassClosure: () -> VueComponentOptions {
    override fun invoke(): VueComponentOptions {
        // Each setting is read from the image class at call time, so later changes there appear in
        // options built afterwards.
        return VueComponentOptions(name = GenUniModulesUnixUiComponentsUxImageUxImage.name, inheritAttrs = GenUniModulesUnixUiComponentsUxImageUxImage.inheritAttrs, type = "component", inject = GenUniModulesUnixUiComponentsUxImageUxImage.inject, props = GenUniModulesUnixUiComponentsUxImageUxImage.props, propsNeedCastKeys = GenUniModulesUnixUiComponentsUxImageUxImage.propsNeedCastKeys, emits = GenUniModulesUnixUiComponentsUxImageUxImage.emits, components = GenUniModulesUnixUiComponentsUxImageUxImage.components, styles = GenUniModulesUnixUiComponentsUxImageUxImage.styles)
    }
}
