/*
 * Creates a new GenPagesHelpHelp bound to the given runtime component instance on each call.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComponentInternalInstance

/**
 * No caching, so each invocation yields a distinct object.
 */
internal object IndexGenPagesHelpHelpClassClosure2 : (ComponentInternalInstance) -> GenPagesHelpHelp{
    override fun invoke(instance: ComponentInternalInstance): GenPagesHelpHelp = GenPagesHelpHelp(
        instance
    )
}
