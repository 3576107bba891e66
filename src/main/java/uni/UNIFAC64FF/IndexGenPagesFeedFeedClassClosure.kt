/*
 * Builds fresh options for GenPagesFeedFeed from that class's static members on each call, typed
 * as a page with an empty name.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.VueComponentOptions

internal object IndexGenPagesFeedFeedClassClosure : () -> VueComponentOptions {
    override fun invoke(): VueComponentOptions = VueComponentOptions(
        name = "",
        inheritAttrs = GenPagesFeedFeed.inheritAttrs,
        type = "page",
        inject = GenPagesFeedFeed.inject,
        props = GenPagesFeedFeed.props,
        propsNeedCastKeys = GenPagesFeedFeed.propsNeedCastKeys,
        emits = GenPagesFeedFeed.emits,
        components = GenPagesFeedFeed.components,
        styles = GenPagesFeedFeed.styles,
        setup = GenPagesFeedFeedSetupAdapter
    )
}
