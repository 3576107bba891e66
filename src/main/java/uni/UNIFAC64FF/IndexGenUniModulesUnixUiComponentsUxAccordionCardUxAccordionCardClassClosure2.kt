/*
 * Wraps a framework ComponentInternalInstance in a new accordion card component object, so each
 * mounted card gets its own instance.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComponentInternalInstance

internal object IndexGenUniModulesUnixUiComponentsUxAccordionCardUxAccordionCardClassClosure2 : (ComponentInternalInstance) -> GenUniModulesUnixUiComponentsUxAccordionCardUxAccordionCard {
    override fun invoke(instance: ComponentInternalInstance): GenUniModulesUnixUiComponentsUxAccordionCardUxAccordionCard {
        // Returns the object directly, with no caching or reuse between calls.
        return GenUniModulesUnixUiComponentsUxAccordionCardUxAccordionCard(instance)
    }
}
