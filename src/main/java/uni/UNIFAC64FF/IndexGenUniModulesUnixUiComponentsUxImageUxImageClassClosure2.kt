/*
 * A function object the framework can call to build image components; every invoke returns a new
 * image object tied to the instance it is given.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.ComponentInternalInstance

/**
 * Creates the image component for the given instance.
 */
internal object IndexGenUniModulesUnixUiComponentsUxImageUxImageClassClosure2: (ComponentInternalInstance) -> GenUniModulesUnixUiComponentsUxImageUxImage {
    override fun invoke(instance: ComponentInternalInstance): GenUniModulesUnixUiComponentsUxImageUxImage {
        return GenUniModulesUnixUiComponentsUxImageUxImage(instance)
    }
}
