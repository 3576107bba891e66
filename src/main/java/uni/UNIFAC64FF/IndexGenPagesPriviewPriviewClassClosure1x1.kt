/*
 * Casts the component to GenPagesPriviewPriview and passes it, with the setup context, to that
 * class's setup.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.VueComponent

/**
 * The cast throws a ClassCastException for any other component type.
 */
internal object IndexGenPagesPriviewPriviewClassClosure1x1 : (VueComponent, SetupContext) -> Any? {
    override fun invoke(props: VueComponent, ctx: SetupContext): Any? = GenPagesPriviewPriview.setup(props as GenPagesPriviewPriview, ctx)
}
