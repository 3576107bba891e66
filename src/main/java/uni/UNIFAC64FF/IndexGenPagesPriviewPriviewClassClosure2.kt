/*
 * Turns a framework ComponentInternalInstance into a new GenPagesPriviewPriview object on every
 * call.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComponentInternalInstance

internal object IndexGenPagesPriviewPriviewClassClosure2 : (ComponentInternalInstance) -> GenPagesPriviewPriview {
    override fun invoke(instance: ComponentInternalInstance): GenPagesPriviewPriview {
        return GenPagesPriviewPriview(instance)
    }
}
