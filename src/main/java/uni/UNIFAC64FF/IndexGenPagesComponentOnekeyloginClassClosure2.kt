/*
 * Creates a new GenPagesComponentOnekeylogin bound to the given internal instance on each
 * invocation, with no reuse of earlier objects.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComponentInternalInstance

internal object IndexGenPagesComponentOnekeyloginClassClosure2 : (ComponentInternalInstance) -> GenPagesComponentOnekeylogin {
    override fun invoke(instance: ComponentInternalInstance): GenPagesComponentOnekeylogin {
        return GenPagesComponentOnekeylogin(instance)
    }
}
