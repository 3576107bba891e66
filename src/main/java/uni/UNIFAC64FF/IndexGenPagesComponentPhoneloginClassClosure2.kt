/*
 * Creates a new GenPagesComponentPhonelogin around the supplied internal instance on each
 * invocation, so repeated calls never return the same object.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComponentInternalInstance

internal object IndexGenPagesComponentPhoneloginClassClosure2 : (ComponentInternalInstance) -> GenPagesComponentPhonelogin {
    override fun invoke(instance: ComponentInternalInstance): GenPagesComponentPhonelogin {
        return GenPagesComponentPhonelogin(instance)
    }
}
