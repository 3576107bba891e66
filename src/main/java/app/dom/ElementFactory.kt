/*
 * Builds elements of a given class by reflection, through its public constructor taking node data
 * and the page node.
 */
package app.dom

import io.dcloud.uniapp.dom.node.PageNode
import io.dcloud.uniapp.interfaces.INodeData
import io.dcloud.uniapp.runtime.UniElementImpl
import java.lang.reflect.Constructor

class ElementFactory(clz: Class<*>) {
    var clazz: Class<*> = clz
    var constructor: Constructor<*>? = null

    fun createElement(data: INodeData, pageNode: PageNode): UniElementImpl? {
        // The constructor is looked up on first use and cached; getConstructor throws
        // NoSuchMethodException if the class lacks that signature.
        if (constructor == null) {
            constructor = clazz.getConstructor(INodeData::class.java, PageNode::class.java)
        }
        return constructor?.newInstance(data, pageNode) as UniElementImpl?
    }
}
