/*
 * Builds fresh options for GenPagesIndexIndex from that class's static members on each call, typed
 * as a page with an empty name.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.VueComponentOptions

/**
 * No setup callback is passed, unlike the feed, help, home and me options.
 */
internal object IndexGenPagesIndexIndexClassClosure : () -> VueComponentOptions {
    override fun invoke(): VueComponentOptions = VueComponentOptions(
        name = "",
        inheritAttrs = GenPagesIndexIndex.inheritAttrs,
        type = "page",
        inject = GenPagesIndexIndex.inject,
        props = GenPagesIndexIndex.props,
        propsNeedCastKeys = GenPagesIndexIndex.propsNeedCastKeys,
        emits = GenPagesIndexIndex.emits,
        components = GenPagesIndexIndex.components,
        styles = GenPagesIndexIndex.styles
    )
}
