/*
 * Passes data and pageNode unchanged to UniElementImpl and adds only UniRichTextElement.
 */
package io.dcloud.uniapp.runtime

import io.dcloud.uniapp.dom.node.PageNode
import io.dcloud.uniapp.interfaces.INodeData

open class UniRichTextElementImpl(data: INodeData, pageNode: PageNode) : UniElementImpl(data, pageNode), UniRichTextElement {
}
