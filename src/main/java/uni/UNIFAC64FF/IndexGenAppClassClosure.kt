/*
 * Builds the options record for the root app component, which has type "app" and an empty name.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.CreateVueComponent
import io.dcloud.uniapp.vue.VueComponentOptions
import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray

internal object IndexGenAppClassClosure : () -> VueComponentOptions {
    override fun invoke(): VueComponentOptions {
        // It does not copy static members from GenApp the way the page factories do. It passes
        // fresh empty inject, props and emits maps, empty component and cast-key collections,
        // inheritAttrs true and no setup function, and reuses only GenApp.styles.
        return VueComponentOptions(type = "app",
            name = "",
            inheritAttrs = true,
            inject = Map<String, Map<String, Any>>(),
            props = Map<String, Map<String, Any>>(),
            propsNeedCastKeys = UTSArray(),
            emits = Map<String, Any>(),
            components = Map<String, CreateVueComponent>(),
            styles = GenApp.styles
        )
    }
}
