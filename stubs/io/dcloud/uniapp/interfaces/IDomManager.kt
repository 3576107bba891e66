// Stand-in for the framework's IDomManager (the framework is not served): the app's element
// factory and layout scheduler, as the native app holds it.
package io.dcloud.uniapp.interfaces

import io.dcloud.uniapp.dom.node.BodyNode
import io.dcloud.uniapp.dom.node.PageNode
import io.dcloud.uniapp.runtime.IUniNativeElement
import io.dcloud.uniapp.runtime.UniElementImpl

interface IDomManager {
    fun createNode(pageNode: PageNode, data: INodeData): UniElementImpl

    fun createBodyNode(pageNode: PageNode, data: INodeData): BodyNode

    /** Lays the page out when anything changed and runs the queued render tasks. */
    fun batch(pageNode: PageNode, back: IBatchCallBack?)

    /** Lays out the subtree of node at once. */
    fun batch(pageNode: PageNode, node: IUniNativeElement, disableTranslateFlush: Boolean, back: IBatchCallBack?)

    fun clearTaskByPageId(pageNode: PageNode)

    fun hasDomTask(pageNode: PageNode): Boolean

    fun runAsyncDomTask(function: () -> Any?, callback: (Any?) -> Unit)

    fun onPause()

    fun onResume()

    fun onDestroy()
}
