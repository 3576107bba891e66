/*
 * A function object the framework can call to build switch navigation components; every invoke
 * returns a new object bound to the component instance it receives.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComponentInternalInstance

/**
 * Creates the switch navigation component for the given instance.
 */
internal object IndexGenUniModulesUnixUiComponentsUxSwitchNavigationUxSwitchNavigationClassClosure2: (ComponentInternalInstance) -> GenUniModulesUnixUiComponentsUxSwitchNavigationUxSwitchNavigation {
    override fun invoke(instance: ComponentInternalInstance): GenUniModulesUnixUiComponentsUxSwitchNavigationUxSwitchNavigation {
        return GenUniModulesUnixUiComponentsUxSwitchNavigationUxSwitchNavigation(instance)
    }
}
