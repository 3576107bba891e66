/*
 * Creates a new GenPagesAboutAbout around the given internal instance each time it is invoked,
 * with no caching or reuse.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComponentInternalInstance

internal object IndexGenPagesAboutAboutClassClosure2 : (ComponentInternalInstance) -> GenPagesAboutAbout {
    override fun invoke(instance: ComponentInternalInstance): GenPagesAboutAbout {
        return GenPagesAboutAbout(instance)
    }
}
