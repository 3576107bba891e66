/*
 * Builds options of type "component" rather than "page" for the common popup, copying its inherit,
 * inject, props, cast-key, emits, component and style settings from GenPagesComponentCommonPopup.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.VueComponentOptions

internal object IndexGenPagesComponentCommonPopupClassClosure : () -> VueComponentOptions {
    override fun invoke(): VueComponentOptions {
        // No setup argument is passed here, unlike the login and account page factories.
        return VueComponentOptions(type = "component",
            name = "",
            inheritAttrs = GenPagesComponentCommonPopup.inheritAttrs,
            inject = GenPagesComponentCommonPopup.inject,
            props = GenPagesComponentCommonPopup.props,
            propsNeedCastKeys = GenPagesComponentCommonPopup.propsNeedCastKeys,
            emits = GenPagesComponentCommonPopup.emits,
            components = GenPagesComponentCommonPopup.components,
            styles = GenPagesComponentCommonPopup.styles
        )
    }
}
