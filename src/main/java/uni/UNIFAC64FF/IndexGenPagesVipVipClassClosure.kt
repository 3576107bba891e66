/*
 * Produces the Vue options for the vip page from the static metadata on GenPagesVipVip, typed as a
 * "page" with setup delegated to GenPagesVipVip.setup.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.VueComponentOptions

internal object IndexGenPagesVipVipClassClosure : () -> VueComponentOptions {
    override fun invoke(): VueComponentOptions {
        return VueComponentOptions(
            "",
            GenPagesVipVip.inheritAttrs,
            type = "page",
            inject = GenPagesVipVip.inject,
            props = GenPagesVipVip.props,
            propsNeedCastKeys = GenPagesVipVip.propsNeedCastKeys,
            emits = GenPagesVipVip.emits,
            components = GenPagesVipVip.components,
            styles = GenPagesVipVip.styles,
            setup = fun(props: VueComponent): Any? {
                // Only the component itself reaches setup; the cast throws ClassCastException if
                // it is not a GenPagesVipVip.
                return GenPagesVipVip.setup(props as GenPagesVipVip)
            }
        )
    }
}
