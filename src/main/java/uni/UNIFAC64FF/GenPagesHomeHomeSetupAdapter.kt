/*
 * Casts the incoming component to GenPagesHomeHome and forwards it to that class's setup.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.VueComponent

/**
 * The cast throws for any other component type.
 */
internal object GenPagesHomeHomeSetupAdapter : (VueComponent) -> Any? {
    override fun invoke(props: VueComponent): Any? = GenPagesHomeHome.setup(props as GenPagesHomeHome)
}
