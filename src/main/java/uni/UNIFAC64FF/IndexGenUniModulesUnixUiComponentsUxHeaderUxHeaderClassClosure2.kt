/*
 * A function object the framework can call to build header components; every invoke returns a new
 * header object tied to the instance it is given.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComponentInternalInstance

/**
 * Creates the header component for the given instance.
 */
internal object IndexGenUniModulesUnixUiComponentsUxHeaderUxHeaderClassClosure2: (ComponentInternalInstance) -> GenUniModulesUnixUiComponentsUxHeaderUxHeader {
    override fun invoke(instance: ComponentInternalInstance): GenUniModulesUnixUiComponentsUxHeaderUxHeader {
        return GenUniModulesUnixUiComponentsUxHeaderUxHeader(instance)
    }
}
