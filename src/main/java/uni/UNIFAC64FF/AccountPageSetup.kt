/*
 * Adapts GenPagesComponentAccount.setup to the generic (VueComponent, SetupContext) signature by
 * casting the component and forwarding it with the context.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.VueComponent

internal object GenPagesComponentAccountSetup : (VueComponent, SetupContext) -> Any? {
    override fun invoke(props: VueComponent, ctx: SetupContext): Any? {
        return GenPagesComponentAccount.setup(props as GenPagesComponentAccount, ctx)
    }
}
