/*
 * Produces the page-type options for the About page from static members of GenPagesAboutAbout.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.VueComponentOptions

internal object IndexGenPagesAboutAboutClassClosure : () -> VueComponentOptions {
    override fun invoke(): VueComponentOptions {
        // Each call builds a new options object from the inherit, inject, props, cast-key, emits,
        // component and style members, so changing those statics changes later results.
        return VueComponentOptions(type = "page",
            name = "",
            inheritAttrs = GenPagesAboutAbout.inheritAttrs,
            inject = GenPagesAboutAbout.inject,
            props = GenPagesAboutAbout.props,
            propsNeedCastKeys = GenPagesAboutAbout.propsNeedCastKeys,
            emits = GenPagesAboutAbout.emits,
            components = GenPagesAboutAbout.components,
            styles = GenPagesAboutAbout.styles,
            setup = GenPagesAboutAboutSetup
        )
    }
}
