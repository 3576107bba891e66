/*
 * A no-argument function object that gathers the popup component's settings into a fresh
 * VueComponentOptions on each call.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.VueComponentOptions

/**
 * Builds the component options of the popup component; it has an empty name.
 */
internal object IndexGenUniModulesUnixUiComponentsUxPopupUxPopupClassClosure: () -> VueComponentOptions {
    override fun invoke(): VueComponentOptions {
        // Unlike the other values, the name is a literal here and is not read from the popup
        // class, and the type is fixed as "component".
        return VueComponentOptions(name = "", inheritAttrs = GenUniModulesUnixUiComponentsUxPopupUxPopup.inheritAttrs, type = "component", inject = GenUniModulesUnixUiComponentsUxPopupUxPopup.inject, props = GenUniModulesUnixUiComponentsUxPopupUxPopup.props, propsNeedCastKeys = GenUniModulesUnixUiComponentsUxPopupUxPopup.propsNeedCastKeys, emits = GenUniModulesUnixUiComponentsUxPopupUxPopup.emits, components = GenUniModulesUnixUiComponentsUxPopupUxPopup.components, styles = GenUniModulesUnixUiComponentsUxPopupUxPopup.styles)
    }
}
