/*
 * Reports on a RecyclerView's layout manager: which axes it can scroll along, and whether it is
 * linear.
 */
package list.diff

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal object RecyclerScrollUtils {

  /**
   * 检查列表是否可垂直滚动
   */
  fun isVerticallyScrollable(recyclerView: RecyclerView): Boolean {
    val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
    // Without a layout manager, both axes report false.
    return layoutManager?.canScrollVertically() ?: false
  }

  /**
   * 检查列表是否可水平滚动
   */
  fun isHorizontallyScrollable(recyclerView: RecyclerView): Boolean {
    val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
    return layoutManager?.canScrollHorizontally() ?: false
  }

  /**
   * 检查列表是否是LinearLayout（垂直或水平）
   */
  fun isLinearLayout(recyclerView: RecyclerView): Boolean {
    val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
    // GridLayoutManager extends LinearLayoutManager, so grid layouts also count as linear here.
    return layoutManager is LinearLayoutManager
  }
}
