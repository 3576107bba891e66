/*
 * Creates a new GenPagesMeMe bound to the given runtime component instance on each call.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComponentInternalInstance

/**
 * Each invocation yields a distinct object.
 */
internal object IndexGenPagesMeMeClassClosure2 : (ComponentInternalInstance) -> GenPagesMeMe{
    override fun invoke(instance: ComponentInternalInstance): GenPagesMeMe = GenPagesMeMe(
        instance
    )
}
