// Stand-in for the UTS runtime's UTSContainer (not served): the base of a UTS plug-in component. Its
// native view ($el) comes from NVLoad; its props are the component's own properties, set from the
// element's attributes (converted to the property's type) and heard through $watch; $emit sends an
// event to the element's listeners.
package io.dcloud.uts.component

import android.content.Context
import android.view.View
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.ui.component.BasicComponent
import io.dcloud.uniapp.ui.component.IComponentData

abstract class UTSContainer<T : View>(proxy: PageProxy, componentData: IComponentData) : BasicComponent<T>(proxy, componentData) {
    private val watchers = HashMap<String, Function<*>>()

    val `$androidContext`: Context? get() = getContext()

    val `$el`: T? get() = getHostView()

    /** Registers the component's watchers; runs before its view is made. */
    open fun `$init`() {}

    abstract fun NVLoad(): T

    open fun NVLoaded() {}

    open fun NVLayouted() {}

    open fun NVUnloaded() {}

    /** The component got a view that another one had. */
    open fun NVRecycler() {}

    fun <V> `$watch`(name: String, callback: (V) -> Unit) {
        watchers[name] = callback
    }

    fun <V> `$watch`(name: String, callback: (V, V) -> Unit) {
        watchers[name] = callback
    }

    fun `$emit`(event: String, detail: Any?) {
        dispatchEvent(event, detail)
    }

    override fun initComponentView(context: Context): T {
        `$init`()
        return NVLoad()
    }

    override fun onHostViewInitialized(view: T) {
        super.onHostViewInitialized(view)
        NVLoaded()
    }

    override fun onFinishLayout() {
        NVLayouted()
    }

    override fun replaceHostView(hostView: View?) {
        super.replaceHostView(hostView)
        NVRecycler()
    }

    override fun destroy() {
        NVUnloaded()
        super.destroy()
    }

    /** An attribute that names a property of the component sets it; its watcher hears a change. */
    @Suppress("UNCHECKED_CAST")
    override fun setAttrProperty(attrKey: String?, attrVal: Any?): Boolean {
        if (attrKey.isNullOrEmpty()) return super.setAttrProperty(attrKey, attrVal)
        val suffix = attrKey.substring(0, 1).uppercase() + attrKey.substring(1)
        // Only the plug-in's own properties are props (not the component's id and the like).
        val methods = generateSequence<Class<*>>(javaClass) { it.superclass }.takeWhile { it != UTSContainer::class.java }
            .flatMap { it.declaredMethods.asSequence() }.filter { java.lang.reflect.Modifier.isPublic(it.modifiers) }
        val getter = methods.firstOrNull { (it.name == "get$suffix" || it.name == "is$suffix") && it.parameterCount == 0 }
        val setter = methods.firstOrNull { it.name == "set$suffix" && it.parameterCount == 1 }
        if (getter == null || setter == null) return super.setAttrProperty(attrKey, attrVal)
        val value = convert(attrVal, getter.returnType) ?: return true
        val old = getter.invoke(this)
        setter.invoke(this, value)
        if (value == old) return true
        when (val watcher = watchers[attrKey]) {
            is Function2<*, *, *> -> (watcher as (Any?, Any?) -> Unit)(value, old)
            is Function1<*, *> -> (watcher as (Any?) -> Unit)(value)
        }
        return true
    }

    /** The attribute's value as the property's type; null when it can't be one. */
    private fun convert(value: Any?, type: Class<*>): Any? = when {
        type == String::class.java -> value?.toString()
        type == Boolean::class.javaPrimitiveType || type == java.lang.Boolean::class.java -> value as? Boolean ?: (value?.toString() == "true")
        type == Number::class.java -> value as? Number ?: value?.toString()?.toDoubleOrNull()?.let { if (it % 1.0 == 0.0) it.toInt() else it }
        type.isInstance(value) -> value
        else -> null
    }
}
