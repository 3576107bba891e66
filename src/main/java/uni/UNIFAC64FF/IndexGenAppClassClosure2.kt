/*
 * Wraps the supplied internal instance in a new GenApp, creating a separate object on each
 * invocation.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComponentInternalInstance

internal object IndexGenAppClassClosure2 : (ComponentInternalInstance) -> GenApp {
    override fun invoke(instance: ComponentInternalInstance): GenApp {
        return GenApp(instance)
    }
}
