// Stand-in for the framework's UniComponentProp (the framework is not served): marks a component's
// setter of the prop with that name.
package io.dcloud.uniapp.ui.component

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class UniComponentProp(val name: String)
