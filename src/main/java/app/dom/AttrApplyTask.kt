/*
 * Defers an attribute update: when the queue runs exec, it hands the element, the attrs map and
 * the force flag to the manager's dispatcher.
 */
package app.dom

import io.dcloud.uniapp.interfaces.IDomTask
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uts.Map

class AttrApplyTask(private val domManager: DomManager, private val element: UniElementImpl, private val attrs: Map<String, Any?>, private val force: Boolean) : IDomTask {
    override fun exec() {
        domManager.dispatcher.updateAttrs(element, attrs, force)
    }
}
