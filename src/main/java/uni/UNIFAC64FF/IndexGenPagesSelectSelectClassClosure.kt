/*
 * Produces the Vue options for the select page from the static tables on GenPagesSelectSelect,
 * marking it as a "page" and routing setup to GenPagesSelectSelect.setup.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.VueComponent
import io.dcloud.uniapp.vue.VueComponentOptions

internal object IndexGenPagesSelectSelectClassClosure : () -> VueComponentOptions {
    override fun invoke(): VueComponentOptions {
        return VueComponentOptions(
            "",
            GenPagesSelectSelect.inheritAttrs,
            type = "page",
            inject = GenPagesSelectSelect.inject,
            props = GenPagesSelectSelect.props,
            propsNeedCastKeys = GenPagesSelectSelect.propsNeedCastKeys,
            emits = GenPagesSelectSelect.emits,
            components = GenPagesSelectSelect.components,
            styles = GenPagesSelectSelect.styles,
            setup = fun(props: VueComponent, ctx: SetupContext): Any? {
                // Unlike the one-argument setups of the record and vip pages, this one also
                // receives the SetupContext and forwards it unchanged; the cast throws
                // ClassCastException for any other component type.
                return GenPagesSelectSelect.setup(props as GenPagesSelectSelect, ctx)
            }
        )
    }
}
