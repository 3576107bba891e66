/*
 * Builds fresh options for GenPagesHelpHelp from that class's static members on each call, typed
 * as a page with an empty name.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.VueComponentOptions

internal object IndexGenPagesHelpHelpClassClosure : () -> VueComponentOptions {
    override fun invoke(): VueComponentOptions = VueComponentOptions(
        name = "",
        inheritAttrs = GenPagesHelpHelp.inheritAttrs,
        type = "page",
        inject = GenPagesHelpHelp.inject,
        props = GenPagesHelpHelp.props,
        propsNeedCastKeys = GenPagesHelpHelp.propsNeedCastKeys,
        emits = GenPagesHelpHelp.emits,
        components = GenPagesHelpHelp.components,
        styles = GenPagesHelpHelp.styles,
        setup = GenPagesHelpHelpSetupAdapter
    )
}
