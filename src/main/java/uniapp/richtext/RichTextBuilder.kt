/*
 * Serializes a tree of UTS JSON node objects into an HTML string by recursing through children.
 * Along the way it fills the caller's map with the declared pixel size of each image, keyed by its
 * src.
 */
package uniapp.richtext

import io.dcloud.uniapp.util.UniUtil
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject

object RichTextBuilder {
    /**
     * Each node is unwrapped from its __v_raw entry when one is present. Only the style, href and
     * src attributes are copied, each passed through escapeHtml. Children are built by a recursive
     * call that shares the same imgInfo map, so nested images land in one place. Example:
     * {name:"b", children:[{text:"a<b"}]} yields <b><span>a&lt;b</span></b>.
     */
    fun buildHtml(nodes: UTSArray<UTSJSONObject>, imgInfo: MutableMap<String, Pair<Int, Int>>): StringBuilder {
        val nodeBuilder = StringBuilder();
        nodes?.forEach { node->
            val rawNode = (node.getJSON("__v_raw") ?: node);
            val nodeName = rawNode.get("name");
            // A node without a name is treated as a text node. If its text is missing, the result
            // is an empty span.
            if (nodeName == null) {
                nodeBuilder.append("<span>")
                nodeBuilder.append(escapeHtml(rawNode.getString("text", "") ?: ""))
                nodeBuilder.append("</span>")
                return@forEach
            }

            nodeBuilder.append("<")
            nodeBuilder.append(nodeName)

            rawNode.getJSON("attrs")?.let { attr ->
                attr.getString("style")?.let { style ->
                    nodeBuilder.append(" style=\"").append(escapeHtml(style)).append("\"")
                }
                attr.getString("href")?.let { href ->
                    nodeBuilder.append(" href=\"").append(escapeHtml(href)).append("\"")
                }
                attr.getString("src")?.let { src ->
                    nodeBuilder.append(" src=\"").append(escapeHtml(src)).append("\"")
                    // 记录图片本身的宽高
                    val width = UniUtil.value2px(attr.getString("width")).toInt()
                    val height = UniUtil.value2px(attr.getString("height")).toInt()
                    // A size is stored only when both width and height convert to positive pixels.
                    // A later image with the same src overwrites the earlier entry.
                    if (width > 0 && height > 0) {
                        imgInfo[src] = Pair(width, height)
                    }
                }
            }

            nodeBuilder.append(">")
            // The recursive call returns a fresh builder, which is appended between the opening
            // and closing tags.
            rawNode.getArray<UTSJSONObject>("children")?.let { subNodes ->
                nodeBuilder.append(buildHtml(subNodes, imgInfo))
            }

            nodeBuilder.append("</")
            nodeBuilder.append(nodeName)
            nodeBuilder.append(">")
        }
        return nodeBuilder;
    }

    /**
     * Ampersands are not escaped, so an existing entity like "&amp;" passes through unchanged.
     */
    private fun escapeHtml(value: String): String {
        return value.replace("<", "&lt;")
            .replace(">", "&gt;")
            .replace("\"", "&quot;")
    }
}
