/*
 * Wraps a framework ComponentInternalInstance in a new footer bar component object; every call
 * creates a separate object.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComponentInternalInstance

internal object IndexGenUniModulesUnixUiComponentsUxFooterBarUxFooterBarClassClosure2 : (ComponentInternalInstance) -> GenUniModulesUnixUiComponentsUxFooterBarUxFooterBar {
    override fun invoke(instance: ComponentInternalInstance): GenUniModulesUnixUiComponentsUxFooterBarUxFooterBar {
        return GenUniModulesUnixUiComponentsUxFooterBarUxFooterBar(instance)
    }
}
