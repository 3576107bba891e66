/*
 * Runs when page creation finishes: it notifies the page node unless the element was destroyed,
 * then asks the current page task queue, if any, to merge pending tasks.
 */
package app.dom

import io.dcloud.uniapp.dom.node.PageNode
import io.dcloud.uniapp.interfaces.IFinishTask
import io.dcloud.uniapp.runtime.UniElementImpl
import java.util.concurrent.atomic.AtomicReference

class FinishCreateTask(private val element: UniElementImpl, private val node: PageNode, private val taskQueue: AtomicReference<DomManager.PageTaskQueue?>) : IFinishTask {
    override fun exec() {
        if (!element.isDestroy()){
            node.onCreateFinish()
        }
        // Merging still happens for a destroyed element.
        taskQueue.get()?.mergePending()
    }
}
