/*
 * Builds component instances of one class through reflection and lazily maps that class's
 * annotated methods to invokers. createComponent looks up the (PageProxy, IComponentData)
 * constructor once, then binds each new component back to this holder. The first call to a(name)
 * scans the class's public methods. It fills one table keyed by UniComponentProp name and one
 * keyed by ActionAlias alias, and a answers only from the first.
 */
package component.tasks

import android.util.Pair

import app.crash.ActionAlias
import app.crash.MethodInvoker

import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.interfaces.Invoker
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uniapp.ui.IComponentHolder
import io.dcloud.uniapp.ui.component.BasicComponentData
import io.dcloud.uniapp.ui.component.IComponent
import io.dcloud.uniapp.ui.component.IComponentData
import io.dcloud.uniapp.ui.component.UniComponentProp

import java.lang.reflect.Constructor

class InvokerComponentHolder(var componentClass: Class<*>) : IComponentHolder {

    private var componentConstructor: Constructor<*>? = null

    /**
     * getConstructor throws NoSuchMethodException when the class has no public constructor with
     * exactly these parameter types.
     */
    fun createComponent(proxy: PageProxy, node: UniElementImpl): IComponent {
        componentConstructor =
            componentConstructor ?: componentClass.getConstructor(
                PageProxy::class.java,
                IComponentData::class.java
            )
        val component = componentConstructor!!.newInstance(
            proxy,
            BasicComponentData(node.getId(), node)
        ) as IComponent
        component.bindHolder(this)
        return component
    }

    @Synchronized
    fun loadInvokers() {
        scanInvokers(componentClass).let {
            // scanInvokers always returns a Pair, so both tables are set even after a failed scan,
            // possibly empty.
            controllers = it?.first
            actionInvokers = it?.second
        }
    }

    /**
     * Each method lands in at most one table, because the first matching annotation breaks the
     * loop. When two methods share a key, the later one overwrites the earlier.
     */
    fun scanInvokers(clz: Class<*>): Pair<MutableMap<String, MethodInvoker>, MutableMap<String, MethodInvoker>> {
        val controllers = mutableMapOf<String, MethodInvoker>()
        val actionInvokers = mutableMapOf<String, MethodInvoker>()
        try {
            for (method in clz.methods) {
                //scan alias
                try {
                    // An error while reading one method's annotations skips only that method, and
                    // the scan moves on to the next.
                    for (annotation in method.declaredAnnotations) {
                        if (annotation != null) {
                            if (annotation is UniComponentProp) {
                                // Prop invokers always pass true as the second argument, while
                                // actions pass their own uiThread value.
                                controllers[annotation.name] =
                                    MethodInvoker(method, true)
                                break
                            } else if (annotation is ActionAlias) {
                                val annotationValue = annotation.alias
                                // The alias "_" means "use the method name": ActionAlias("_") on a
                                // method play registers it as "play".
                                var alias =
                                    if ("_" == annotationValue) method.name else annotationValue
                                actionInvokers[alias] =
                                    MethodInvoker(method, annotation.uiThread)
                                break
                            }
                        }
                    }
                } catch (e: ArrayIndexOutOfBoundsException) {
                } catch (e: IncompatibleClassChangeError) {
                }
            }
        } catch (e: IndexOutOfBoundsException) {
            // The outer catches stop the scan, and whatever was collected up to then is still
            // returned.
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return Pair(controllers, actionInvokers)
    }

    private var controllers: MutableMap<String, MethodInvoker>? = null
    private var actionInvokers: MutableMap<String, MethodInvoker>? = null

    @Synchronized
    override fun a(name: String?): Invoker? {
        // Lazy first scan. loadInvokers locks the same monitor again, which the JVM allows for the
        // thread already holding it.
        if (controllers == null) {
            loadInvokers()
        }
        // A null name throws NullPointerException, and an unknown name returns null.
        return controllers!![name!!]
    }
}
