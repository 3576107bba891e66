/*
 * Adapts GenPagesAboutAbout.setup to the generic setup signature by casting the incoming component
 * before forwarding it with the context.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.VueComponent

internal object GenPagesAboutAboutSetup : (VueComponent, SetupContext) -> Any? {
    override fun invoke(props: VueComponent, ctx: SetupContext): Any? {
        // The unchecked cast throws ClassCastException if another component type arrives here.
        return GenPagesAboutAbout.setup(props as GenPagesAboutAbout, ctx)
    }
}
