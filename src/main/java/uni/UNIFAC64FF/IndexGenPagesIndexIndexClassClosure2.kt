/*
 * Creates a new GenPagesIndexIndex bound to the given runtime component instance on each call.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComponentInternalInstance

/**
 * No caching, so each invocation yields a distinct object.
 */
internal object IndexGenPagesIndexIndexClassClosure2 : (ComponentInternalInstance) -> GenPagesIndexIndex{
    override fun invoke(instance: ComponentInternalInstance): GenPagesIndexIndex = GenPagesIndexIndex(
        instance
    )
}
