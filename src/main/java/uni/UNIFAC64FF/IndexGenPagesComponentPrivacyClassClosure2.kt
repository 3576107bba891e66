/*
 * Wraps a runtime component instance in a new GenPagesComponentPrivacy object on each call.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComponentInternalInstance

/**
 * The given instance is passed straight to the constructor.
 */
internal object IndexGenPagesComponentPrivacyClassClosure2 : (ComponentInternalInstance) -> GenPagesComponentPrivacy{
    override fun invoke(instance: ComponentInternalInstance): GenPagesComponentPrivacy = GenPagesComponentPrivacy(
        instance
    )
}
