/*
 * Builds fresh options for GenPagesHomeHome from its static members on each call. Unlike the feed
 * and help options, it is typed as a component rather than a page.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.VueComponentOptions

internal object IndexGenPagesHomeHomeClassClosure : () -> VueComponentOptions {
    override fun invoke(): VueComponentOptions = VueComponentOptions(
        name = "",
        inheritAttrs = GenPagesHomeHome.inheritAttrs,
        type = "component",
        inject = GenPagesHomeHome.inject,
        props = GenPagesHomeHome.props,
        propsNeedCastKeys = GenPagesHomeHome.propsNeedCastKeys,
        emits = GenPagesHomeHome.emits,
        components = GenPagesHomeHome.components,
        styles = GenPagesHomeHome.styles,
        setup = GenPagesHomeHomeSetupAdapter
    )
}
