package app.dom

import io.dcloud.uniapp.interfaces.IDomTask
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uts.Map

class AttrApplyTask(private val domManager: DomManager, private val element: UniElementImpl, private val attrs: Map<String, Any?>, private val force: Boolean) : IDomTask {
    override fun exec() {
        // Despite the class name, this sends the map to updateStyle; force is passed through
        // unchanged.
        domManager.dispatcher.updateStyle(element, attrs, force)
    }
}
