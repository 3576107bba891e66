/*
 * Adapts GenPagesComponentOnekeylogin.setup to the generic setup signature by casting the incoming
 * component and passing the context along.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.VueComponent

internal object GenPagesComponentOnekeyloginSetup : (VueComponent, SetupContext) -> Any? {
    override fun invoke(props: VueComponent, ctx: SetupContext): Any? {
        // A component of any other type makes this cast throw ClassCastException.
        return GenPagesComponentOnekeylogin.setup(props as GenPagesComponentOnekeylogin, ctx)
    }
}
