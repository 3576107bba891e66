/*
 * Wraps the given internal instance in a newly constructed GenPagesComponentCommonPopup, returning
 * a distinct popup object each time this is invoked.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComponentInternalInstance

internal object IndexGenPagesComponentCommonPopupClassClosure2 : (ComponentInternalInstance) -> GenPagesComponentCommonPopup {
    override fun invoke(instance: ComponentInternalInstance): GenPagesComponentCommonPopup {
        return GenPagesComponentCommonPopup(instance)
    }
}
