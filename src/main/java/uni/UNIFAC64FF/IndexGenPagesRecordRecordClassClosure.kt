/*
 * Produces the Vue options for the record page, copying the static metadata tables held on
 * GenPagesRecordRecord and tagging the result as a "page" whose setup delegates to
 * GenPagesRecordRecord.setup.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.VueComponentOptions

internal object IndexGenPagesRecordRecordClassClosure : () -> VueComponentOptions {
    override fun invoke(): VueComponentOptions {
        return VueComponentOptions(
            "",
            GenPagesRecordRecord.inheritAttrs,
            type = "page",
            inject = GenPagesRecordRecord.inject,
            props = GenPagesRecordRecord.props,
            propsNeedCastKeys = GenPagesRecordRecord.propsNeedCastKeys,
            emits = GenPagesRecordRecord.emits,
            components = GenPagesRecordRecord.components,
            styles = GenPagesRecordRecord.styles,
            setup = fun(props: VueComponent): Any? {
                // The cast throws ClassCastException if the VueComponent handed in is not a
                // GenPagesRecordRecord; setup ignores any context argument.
                return GenPagesRecordRecord.setup(props as GenPagesRecordRecord)
            }
        )
    }
}
