/*
 * A function object the framework can call to build number animation components; every invoke
 * returns a new object bound to the instance it receives.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComponentInternalInstance

/**
 * Creates the number animation component for the given instance.
 */
internal object IndexGenUniModulesUnixUiComponentsUxNumberAnimateUxNumberAnimateClassClosure2: (ComponentInternalInstance) -> GenUniModulesUnixUiComponentsUxNumberAnimateUxNumberAnimate {
    override fun invoke(instance: ComponentInternalInstance): GenUniModulesUnixUiComponentsUxNumberAnimateUxNumberAnimate {
        return GenUniModulesUnixUiComponentsUxNumberAnimateUxNumberAnimate(instance)
    }
}
