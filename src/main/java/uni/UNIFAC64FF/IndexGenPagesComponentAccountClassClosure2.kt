/*
 * Creates a new GenPagesComponentAccount bound to the supplied internal instance on each
 * invocation, so repeated calls never share an object.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComponentInternalInstance

internal object IndexGenPagesComponentAccountClassClosure2 : (ComponentInternalInstance) -> GenPagesComponentAccount {
    override fun invoke(instance: ComponentInternalInstance): GenPagesComponentAccount {
        return GenPagesComponentAccount(instance)
    }
}
