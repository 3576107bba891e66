/*
 * Builds fresh options for GenPagesMeMe from its static members on each call. Like home, it is
 * typed as a component, not a page.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.VueComponentOptions

internal object IndexGenPagesMeMeClassClosure : () -> VueComponentOptions {
    override fun invoke(): VueComponentOptions = VueComponentOptions(
        name = "",
        inheritAttrs = GenPagesMeMe.inheritAttrs,
        type = "component",
        inject = GenPagesMeMe.inject,
        props = GenPagesMeMe.props,
        propsNeedCastKeys = GenPagesMeMe.propsNeedCastKeys,
        emits = GenPagesMeMe.emits,
        components = GenPagesMeMe.components,
        styles = GenPagesMeMe.styles,
        setup = GenPagesMeMeSetupAdapter
    )
}
