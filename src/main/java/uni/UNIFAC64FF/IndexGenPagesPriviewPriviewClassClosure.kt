/*
 * Produces the Vue options for the page whose static tables live on GenPagesPriviewPriview,
 * copying its inheritAttrs, inject, props, cast keys, emits, child components and styles, and
 * wiring setup to IndexGenPagesPriviewPriviewClassClosure1x1 instead of an inline lambda.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.VueComponentOptions

internal object IndexGenPagesPriviewPriviewClassClosure : () -> VueComponentOptions {
    override fun invoke(): VueComponentOptions {
        // Each call builds a fresh options object, and type is fixed to "page".
        return VueComponentOptions(
            "",
            GenPagesPriviewPriview.inheritAttrs,
            type = "page",
            inject = GenPagesPriviewPriview.inject,
            props = GenPagesPriviewPriview.props,
            propsNeedCastKeys = GenPagesPriviewPriview.propsNeedCastKeys,
            emits = GenPagesPriviewPriview.emits,
            components = GenPagesPriviewPriview.components,
            styles = GenPagesPriviewPriview.styles,
            setup = IndexGenPagesPriviewPriviewClassClosure1x1
        )
    }
}
