/*
 * Renders a body node's component when the queued task runs: it builds the host view, renders,
 * then marks rendering finished.
 */
package app.dom

import io.dcloud.uniapp.dom.node.BodyNode
import io.dcloud.uniapp.interfaces.IDomTask

class BodyRenderTask(private val node: BodyNode) : IDomTask {
    override fun exec() {
        // A destroyed node is skipped, so no view is built for it.
        if (node.isDestroy()) return
        val component = node.component
        if (component != null) {
            component.createComponentHostView()
            component.render()
            component.setRenderFinish(true)
        }
    }
}
