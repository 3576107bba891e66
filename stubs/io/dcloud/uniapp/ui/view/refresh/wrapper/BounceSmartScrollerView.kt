// Stand-in for the framework's BounceSmartScrollerView (the framework is not served): a frame that
// wraps a scroller (to pull it past its ends); the scroller is its inner view.
package io.dcloud.uniapp.ui.view.refresh.wrapper

import android.content.Context
import android.widget.FrameLayout
import io.dcloud.uniapp.ui.view.scroller.a_2

open class BounceSmartScrollerView(context: Context) : FrameLayout(context) {
    val innerView = a_2(context)

    init {
        addView(innerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }
}
