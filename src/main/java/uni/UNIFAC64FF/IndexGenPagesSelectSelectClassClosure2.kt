/*
 * Wraps a framework ComponentInternalInstance in a new GenPagesSelectSelect object on every call.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComponentInternalInstance

internal object IndexGenPagesSelectSelectClassClosure2 : (ComponentInternalInstance) -> GenPagesSelectSelect {
    override fun invoke(instance: ComponentInternalInstance): GenPagesSelectSelect {
        return GenPagesSelectSelect(instance)
    }
}
