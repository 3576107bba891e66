/*
 * Builds fresh options for GenPagesLannchLannch from that class's static members on each call,
 * typed as a page with an empty name.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.VueComponentOptions

/**
 * No setup callback is passed, as with the privacy and index options.
 */
internal object IndexGenPagesLannchLannchClassClosure : () -> VueComponentOptions {
    override fun invoke(): VueComponentOptions = VueComponentOptions(
        name = "",
        inheritAttrs = GenPagesLannchLannch.inheritAttrs,
        type = "page",
        inject = GenPagesLannchLannch.inject,
        props = GenPagesLannchLannch.props,
        propsNeedCastKeys = GenPagesLannchLannch.propsNeedCastKeys,
        emits = GenPagesLannchLannch.emits,
        components = GenPagesLannchLannch.components,
        styles = GenPagesLannchLannch.styles
    )
}
