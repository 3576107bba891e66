/*
 * Defers a style update: when the queue runs exec, it hands the element, the styles map and the
 * force flag to the manager's dispatcher.
 */
package app.dom

import io.dcloud.uniapp.interfaces.IDomTask
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uts.Map

class StyleApplyTask(private val domManager: DomManager, private val element: UniElementImpl, private val styles: Map<String, Any?>, private val force: Boolean) : IDomTask {
    override fun exec() {
        domManager.dispatcher.updateStyle(element, styles, force)
    }
}
