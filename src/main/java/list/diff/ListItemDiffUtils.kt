/*
 * Compares two trees of list item elements and turns their differences into typed patch entries,
 * then applies those entries through a PageProxy. diff walks both trees together through diffNode,
 * which adds replace, extra, remove and delete entries to one shared list. applyDeletePatches,
 * which finishes with the remove entries, and applyReplacePatches each take the entries they apply
 * out of that list, so later calls only see what is left.
 */
package list.diff

import android.text.TextUtils
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.runtime.IUniNativeElement
import io.dcloud.uniapp.runtime.UniElementImpl
import io.dcloud.uniapp.runtime.UniTextElement
import io.dcloud.uniapp.runtime.UniTextElementImpl
import io.dcloud.uniapp.util.LogUtils

internal object ListItemDiffUtils {

  /**
   * 判断元素是否可 diff（排除隐藏、虚拟节点、文本子节点等）
   */
  private fun isDiffable(element: IUniNativeElement?): Boolean {
    if (element == null) return false
    // 排除隐藏元素
    if (element.x.isNaN() || element.y.isNaN()) return false
    // 排除文本子节点
    if (element.parentNode is UniTextElementImpl) return false
    // 排除虚拟节点（如空 text）
    if (element is UniElementImpl && element.isVirtualNode()) return false
    // 可根据实际情况排除更多
    return true
  }

  /**
   * 差异结构体，可用于描述不同类型的差异行为
   */
  abstract class Patch {
    companion object
  }

  class ExtraPatch(
    val mID: String,
    val extra: Any?
  ) : Patch() {
    override fun toString(): String {
      return "ExtraPatch"
    }
  }

  class RemovePatch(
    val parentId: String,
    val childId: String
  ) : Patch() {
    override fun toString(): String {
      return "RemovePatch  parentId : $parentId childId : $childId"
    }
  }

  class ReplacePatch(
    val oldId: String,
    val newId: String
  ) : Patch() {

    override fun toString(): String {
      return "ReplacePatch oldId:$oldId newId:$newId"
    }

  }

  class DeletePatch(
    val mId: String
  ) : Patch() {
    override fun toString(): String {
      return "DeletePatch  Id $mId"
    }
  }

  // 差异补丁类型常量
  private const val PATCH_TYPE_DELETE = 0
  private const val PATCH_TYPE_LAYOUT = 2
  private const val PATCH_TYPE_EXTRA = 3
  private const val PATCH_TYPE_REMOVE = 12
  private const val PATCH_TYPE_REPLACE = 4

  /**
   * Pairs a type code with its patch, and the apply functions cast mPatch by that code, so the two
   * must always be created together as diffNode does.
   */
  class PatchEntry(
    val type: Int,
    val mPatch: Patch
  ) {

  }

  private fun applyRemovePatches(
    proxy: PageProxy,
    patchTypes: MutableList<PatchEntry>
  ) {
    // Walks the list from the end so that removing the entry at i leaves the indexes still to
    // visit unchanged. remove(patchEntry) matches by identity because PatchEntry does not override
    // equals.
    for (i in patchTypes.size - 1 downTo 0) {
      val patchEntry = patchTypes[i]
      if (patchEntry.type == PATCH_TYPE_REMOVE) {
        val removePatch = patchEntry.mPatch as RemovePatch
        proxy.removeChildView(removePatch.parentId, removePatch.childId)
        patchTypes.remove(patchEntry)
      }
    }
  }


  /**
   * Applies every replace entry, then rebuilds the host view tree for newNode under parentId. The
   * rebuild runs even when the list held no replace entries.
   */
  fun applyReplacePatches(
    proxy: PageProxy,
    parentId: String,
    newNode: UniElementImpl,
    patchTypes: MutableList<PatchEntry>
  ) {

    // 倒序处理替换补丁，便于遍历时移除
    for (i in patchTypes.size - 1 downTo 0) {
      val patchEntry = patchTypes[i]
      if (patchEntry.type == PATCH_TYPE_REPLACE) {
        val replacePatch = patchEntry.mPatch as ReplacePatch
        proxy.replaceComponentView(replacePatch.oldId, replacePatch.newId)
        patchTypes.remove(patchEntry)
      }
    }

    proxy.createHostViewRecursive(parentId, newNode.id, true)
  }


  /**
   * Delete entries are applied before applyRemovePatches runs, so a child with both kinds of entry
   * is deleted before its removal from the parent is issued.
   */
  fun applyDeletePatches(
    proxy: PageProxy,
    patchTypes: MutableList<PatchEntry>
  ) {

    // 倒序处理删除补丁，便于遍历时移除
    for (i in patchTypes.size - 1 downTo 0) {
      val patchEntry = patchTypes[i]
      if (patchEntry.type == PATCH_TYPE_DELETE) {
        val deletePatch = patchEntry.mPatch as DeletePatch
        proxy.deleteChildHostView(deletePatch.mId)
        patchTypes.remove(patchEntry)
      }
    }
    applyRemovePatches(proxy, patchTypes)
  }

  /**
   * Unlike the other apply functions, this one leaves the list unchanged. Replace, delete and
   * remove entries fall through to the empty else branch.
   */
  fun applyExtraPatches(
    proxy: PageProxy,
    patches: List<PatchEntry>
  ) {
    for (patchEntry in patches) {
      when (patchEntry.type) {
        PATCH_TYPE_LAYOUT -> {
          // 不支持布局补丁
          throw NullPointerException()
        }

        PATCH_TYPE_EXTRA -> {
          val extraPatch = patchEntry.mPatch as ExtraPatch
          if (extraPatch.extra != null) {
            proxy.updateExtra(extraPatch.mID, extraPatch.extra)
          }
        }

        else -> {

        }
      }
    }
  }

  /**
   * For example, an old text extra that prints as "a" and a new one that prints as "b" give an
   * ExtraPatch with the new node's id and extra. Equal strings, a null on either side, or a
   * non-text element give null.
   */
  private fun createTextPatch(root: IUniNativeElement?, newNode: IUniNativeElement?): ExtraPatch? {
    if (!isDiffable(newNode)) {
      return null
    }
    if (root is UniTextElement && newNode is UniTextElement) {
      if (root.textExtra != null && newNode.textExtra != null &&
        !TextUtils.equals(root.textExtra.toString(), newNode.textExtra.toString())
      ) {
        return ExtraPatch(
          newNode.nodeId,
          newNode.textExtra
        )
      }
    }
    return null
  }

  /**
   * Children are paired by index, so child i of currentNode is compared with child i of otherNode.
   * Children of otherNode past currentNode.childCount are never visited.
   */
  private fun diffNode(
    currentNode: IUniNativeElement,
    otherNode: IUniNativeElement,
    patchTypes: ArrayList<PatchEntry>
  ) {
    // 处理当前复用节点的差异
    if (TextUtils.equals(currentNode.typeName, otherNode.typeName) && otherNode.isRecycler) {
      patchTypes.add(
        PatchEntry(
          PATCH_TYPE_REPLACE,
          ReplacePatch(
            currentNode.nodeId,
            otherNode.nodeId
          )
        )
      )

      // The text comparison runs only for a pair that just got a replace entry, so each extra
      // entry comes right after its replace entry.
      createTextPatch(currentNode, otherNode)?.apply {
        patchTypes.add(
          PatchEntry(
            PATCH_TYPE_EXTRA,
            this
          )
        )
      }
    }

    // 处理子节点
    for (i in 0 until currentNode.childCount) {

      var currentChildNode: IUniNativeElement? = currentNode.getChildNodeAt(i)
      val otherChildNode: IUniNativeElement? = if (i < otherNode.childCount) otherNode.getChildNodeAt(i) else null

      // 处理是否为复用节点
      if (currentChildNode != null && !currentChildNode.isRecycler) {
        // A child that is not recycled is queued for removal from this parent, and it can still
        // get a delete entry below.
        patchTypes.add(
          PatchEntry(
            PATCH_TYPE_REMOVE,
            RemovePatch(
              currentNode.nodeId,
              currentChildNode.nodeId
            )
          )
        )
      }

      // 标签不一致
      if (otherChildNode == null || !TextUtils.equals(currentChildNode!!.typeName, otherChildNode.typeName)) {
        // A missing counterpart or a different type name marks the whole child subtree for
        // deletion, and continue skips recursing into it.
        patchTypes.add(
          PatchEntry(
            PATCH_TYPE_DELETE,
            DeletePatch(
              currentChildNode!!.nodeId
            )
          )
        )
        continue
      }

      // 递归处理
      diffNode(
        currentChildNode,
        otherChildNode,
        patchTypes
      )
    }
  }

  fun diff(from: IUniNativeElement, toNoe: IUniNativeElement): ArrayList<PatchEntry> {
    val patchTypes = ArrayList<PatchEntry>()
    // The same node id means the same element, so an empty list is returned without walking
    // anything.
    if (from.nodeId == toNoe.nodeId) {
      return patchTypes
    }
    try {
      diffNode(from, toNoe, patchTypes)
    } catch (e: Throwable) {
      // Any throwable is only logged, so the caller gets the entries collected up to that point.
      LogUtils.d(TAG, "diff: " + e.message)
    }
    return patchTypes
  }

  private const val TAG = "ListItemDiffUtils"

}
