/*
 * Casts the component to GenPagesHelpHelp and passes it, with the unchanged setup context, to that
 * class's setup.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.VueComponent

/**
 * The cast throws for any other component type.
 */
internal object GenPagesHelpHelpSetupAdapter : (VueComponent, SetupContext) -> Any? {
    override fun invoke(props: VueComponent, ctx: SetupContext): Any? = GenPagesHelpHelp.setup(props as GenPagesHelpHelp, ctx)
}
