/*
 * Wraps a framework ComponentInternalInstance in a new GenPagesVipVip object on every call.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComponentInternalInstance

internal object IndexGenPagesVipVipClassClosure2 : (ComponentInternalInstance) -> GenPagesVipVip {
    override fun invoke(instance: ComponentInternalInstance): GenPagesVipVip {
        return GenPagesVipVip(instance)
    }
}
