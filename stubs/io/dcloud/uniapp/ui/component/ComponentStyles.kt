// Stand-in for the framework's style bridge to components (the framework is not served): changed
// styles go to the component, except those that a CSS transition of the element animates, which
// the first commit's transition engine (FlexEdgeSuffixes, the component's mUniTransition) takes.
package io.dcloud.uniapp.ui.component

import flex.style.FlexEdgeSuffixes
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uts.Map

internal object ComponentStyles {
    fun update(component: IComponent, styles: Map<String, Any?>, replace: Boolean) {
        var applied = styles
        val basic = component as? BasicComponent<*>
        val element = (component.componentData as? BasicComponentData)?.node as? UniElementImpl
        if (basic != null && element != null && (basic.mUniTransition != null || component.style.containsKey("transitionDuration"))) {
            val own = HashMap<String, Any>()
            for ((k, v) in component.style) if (v != null) own[k] = v
            val transition = basic.mUniTransition ?: FlexEdgeSuffixes.createTransition(own, element)?.also { basic.mUniTransition = it }
            if (transition != null) {
                val pending = HashMap<String, Any>()
                for ((k, v) in styles) if (v != null) pending[k] = v
                transition.applyStyleUpdates(pending)
                if (transition.startIfAnimatable(pending)) transition.animateStyles(pending)
                applied = Map()
                for ((k, v) in styles) if (v == null) applied[k] = null
                applied.putAll(pending)
            }
        }
        component.updateComponentStyles(applied, replace)
    }
}
