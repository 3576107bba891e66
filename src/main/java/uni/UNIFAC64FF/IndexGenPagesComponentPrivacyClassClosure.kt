/*
 * Builds fresh component options for GenPagesComponentPrivacy from that class's static members on
 * each call, typed as a page with an empty name. Unlike the feed, help, home and me options, it
 * passes no setup callback.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.VueComponentOptions

/**
 * The runtime calls this to get the options; no state is kept between calls.
 */
internal object IndexGenPagesComponentPrivacyClassClosure : () -> VueComponentOptions {
    override fun invoke(): VueComponentOptions = VueComponentOptions(
        name = "",
        inheritAttrs = GenPagesComponentPrivacy.inheritAttrs,
        type = "page",
        inject = GenPagesComponentPrivacy.inject,
        props = GenPagesComponentPrivacy.props,
        propsNeedCastKeys = GenPagesComponentPrivacy.propsNeedCastKeys,
        emits = GenPagesComponentPrivacy.emits,
        components = GenPagesComponentPrivacy.components,
        styles = GenPagesComponentPrivacy.styles
    )
}
