// Stand-in for the framework's UniRecyclerView (the framework is not served): the recycler of lists,
// which can be laid out again at once and scrolled by an amount.
package io.dcloud.uniapp.ui.view.list

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

open class UniRecyclerView(context: Context) : RecyclerView(context) {
    fun dispatchLayout() {
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        layout(left, top, right, bottom)
    }

    /**
     * Scrolls at once, unlike RecyclerView's smoothScrollBy, which animates the scroll.
     */
    fun smoothScrollBy(dx: Int, dy: Int) {
        scrollBy(dx, dy)
    }
}
