/*
 * Creates a new GenPagesLannchLannch bound to the given runtime component instance on each call.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComponentInternalInstance

/**
 * No caching, so each invocation yields a distinct object.
 */
internal object IndexGenPagesLannchLannchClassClosure2 : (ComponentInternalInstance) -> GenPagesLannchLannch{
    override fun invoke(instance: ComponentInternalInstance): GenPagesLannchLannch = GenPagesLannchLannch(
        instance
    )
}
