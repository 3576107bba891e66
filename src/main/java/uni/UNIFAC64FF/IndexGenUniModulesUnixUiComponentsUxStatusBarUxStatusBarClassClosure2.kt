/*
 * A function object the framework can call to build status bar components; every invoke returns a
 * new object bound to the instance it receives.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComponentInternalInstance

/**
 * Creates the status bar component for the given instance.
 */
internal object IndexGenUniModulesUnixUiComponentsUxStatusBarUxStatusBarClassClosure2: (ComponentInternalInstance) -> GenUniModulesUnixUiComponentsUxStatusBarUxStatusBar {
    override fun invoke(instance: ComponentInternalInstance): GenUniModulesUnixUiComponentsUxStatusBarUxStatusBar {
        return GenUniModulesUnixUiComponentsUxStatusBarUxStatusBar(instance)
    }
}
