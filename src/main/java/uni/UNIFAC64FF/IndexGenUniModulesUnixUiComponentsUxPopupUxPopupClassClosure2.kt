/*
 * A function object the framework can call to build popup components for a component instance.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComponentInternalInstance

internal object IndexGenUniModulesUnixUiComponentsUxPopupUxPopupClassClosure2: (ComponentInternalInstance) -> GenUniModulesUnixUiComponentsUxPopupUxPopup {
    /**
     * Each call returns a new popup object bound to the instance passed in.
     */
    override fun invoke(instance: ComponentInternalInstance): GenUniModulesUnixUiComponentsUxPopupUxPopup {
        return GenUniModulesUnixUiComponentsUxPopupUxPopup(instance)
    }
}
