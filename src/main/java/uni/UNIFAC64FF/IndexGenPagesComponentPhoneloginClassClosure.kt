/*
 * Builds page-type options for the phone login page by copying each static option from
 * GenPagesComponentPhonelogin.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.VueComponentOptions

internal object IndexGenPagesComponentPhoneloginClassClosure : () -> VueComponentOptions {
    override fun invoke(): VueComponentOptions {
        // A new options object results from every call, with type "page" and an empty name.
        return VueComponentOptions(type = "page",
            name = "",
            inheritAttrs = GenPagesComponentPhonelogin.inheritAttrs,
            inject = GenPagesComponentPhonelogin.inject,
            props = GenPagesComponentPhonelogin.props,
            propsNeedCastKeys = GenPagesComponentPhonelogin.propsNeedCastKeys,
            emits = GenPagesComponentPhonelogin.emits,
            components = GenPagesComponentPhonelogin.components,
            styles = GenPagesComponentPhonelogin.styles,
            setup = GenPagesComponentPhoneloginSetup
        )
    }
}
