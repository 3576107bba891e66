// Stand-in for the framework's ScrollViewComponent (the framework is not served): the scroll-view's
// component: a scroller (a_2) around a content view (its real view) that holds the children and is
// as large as they reach.
package io.dcloud.uniapp.ui.component

import android.content.Context
import android.view.ViewGroup
import app.component.ScrollViewComponentData
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.dom.flexbox.FlexNodeStyle.Edge
import io.dcloud.uniapp.ui.view.UniView
import io.dcloud.uniapp.ui.view.scroller.a_2
import kotlin.math.max
import kotlin.math.roundToInt

open class ScrollViewComponent(proxy: PageProxy, componentData: IComponentData) : BasicContainerComponent<a_2>(proxy, componentData) {
    private var content: UniView? = null

    override val realView: ViewGroup? get() = content

    override fun initComponentView(context: Context): a_2 {
        val scroller = a_2(context)
        scroller.horizontal = (getComponentData() as? ScrollViewComponentData)?.getScrollDirection() == "horizontal"
        val view = UniView(context)
        scroller.addView(view, UniView.ViewLayoutParams(0, 0, 0, 0))
        content = view
        return scroller
    }

    /** The content reaches the farthest child box, and at least the scroller's own size. */
    override fun onRenderFinish() {
        super.onRenderFinish()
        val view = content ?: return
        val host = getHostView() ?: return
        val own = getComponentData()
        val endRight = own.getPadding(Edge.EDGE_RIGHT) + own.getBorder(Edge.EDGE_RIGHT)
        val endBottom = own.getPadding(Edge.EDGE_BOTTOM) + own.getBorder(Edge.EDGE_BOTTOM)
        var right = getLayoutWidth()
        var bottom = getLayoutHeight()
        for (i in 0 until getChildCount()) {
            val data = getChildAt(i)?.componentData ?: continue
            right = max(right, (data.layoutX + data.layoutWidth + endRight).roundToInt())
            bottom = max(bottom, (data.layoutY + data.layoutHeight + endBottom).roundToInt())
        }
        val lp = view.layoutParams
        if (lp.width != right || lp.height != bottom) {
            view.layoutParams = UniView.ViewLayoutParams(right, bottom, 0, 0)
            host.requestLayout()
        }
    }
}
