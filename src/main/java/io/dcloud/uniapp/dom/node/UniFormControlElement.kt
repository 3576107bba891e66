/*
 * Form control element whose name property is stored as the element's "name" attribute.
 */
package io.dcloud.uniapp.dom.node

import io.dcloud.uniapp.interfaces.INodeData
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uniapp.runtime.UniFormControl

abstract class UniFormControlElement<T>(data: INodeData, pageNode: PageNode): UniElementImpl(data, pageNode), UniFormControl<T> {
    override fun getName(): String {
        // An absent attribute reads back as an empty string, never null.
        return getAttribute("name") ?: ""
    }
    
    override fun setName(value:String) {
        return setAttribute("name", value)
    }
    
}
