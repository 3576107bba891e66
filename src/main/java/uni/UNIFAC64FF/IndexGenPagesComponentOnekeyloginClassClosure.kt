/*
 * Builds page-type options for the one-key login page from static members of
 * GenPagesComponentOnekeylogin.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.VueComponentOptions

internal object IndexGenPagesComponentOnekeyloginClassClosure : () -> VueComponentOptions {
    override fun invoke(): VueComponentOptions {
        // All inherit, inject, props, cast-key, emits, component and style values come from that
        // class, and the name stays empty.
        return VueComponentOptions(type = "page",
            name = "",
            inheritAttrs = GenPagesComponentOnekeylogin.inheritAttrs,
            inject = GenPagesComponentOnekeylogin.inject,
            props = GenPagesComponentOnekeylogin.props,
            propsNeedCastKeys = GenPagesComponentOnekeylogin.propsNeedCastKeys,
            emits = GenPagesComponentOnekeylogin.emits,
            components = GenPagesComponentOnekeylogin.components,
            styles = GenPagesComponentOnekeylogin.styles,
            setup = GenPagesComponentOnekeyloginSetup
        )
    }
}
