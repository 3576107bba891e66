/*
 * Creates a new GenPagesHomeHome bound to the given runtime component instance on each call.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComponentInternalInstance

/**
 * No caching, so each invocation yields a distinct object.
 */
internal object IndexGenPagesHomeHomeClassClosure2 : (ComponentInternalInstance) -> GenPagesHomeHome{
    override fun invoke(instance: ComponentInternalInstance): GenPagesHomeHome = GenPagesHomeHome(
        instance
    )
}
