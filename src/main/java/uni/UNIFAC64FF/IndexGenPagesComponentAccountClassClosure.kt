/*
 * Produces page-type options for the Account page by reading each option from static members of
 * GenPagesComponentAccount.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.VueComponentOptions

internal object IndexGenPagesComponentAccountClassClosure : () -> VueComponentOptions {
    override fun invoke(): VueComponentOptions {
        // A fresh options object is built per call, and the name is left empty.
        return VueComponentOptions(type = "page",
            name = "",
            inheritAttrs = GenPagesComponentAccount.inheritAttrs,
            inject = GenPagesComponentAccount.inject,
            props = GenPagesComponentAccount.props,
            propsNeedCastKeys = GenPagesComponentAccount.propsNeedCastKeys,
            emits = GenPagesComponentAccount.emits,
            components = GenPagesComponentAccount.components,
            styles = GenPagesComponentAccount.styles,
            setup = GenPagesComponentAccountSetup
        )
    }
}
