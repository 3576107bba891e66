/*
 * Constructs a new GenPagesComponentFullWebviewPage around the supplied internal instance every
 * time it is invoked, without caching the result between calls.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComponentInternalInstance

internal object IndexGenPagesComponentFullWebviewPageClassClosure2 : (ComponentInternalInstance) -> GenPagesComponentFullWebviewPage {
    override fun invoke(instance: ComponentInternalInstance): GenPagesComponentFullWebviewPage {
        return GenPagesComponentFullWebviewPage(instance)
    }
}
