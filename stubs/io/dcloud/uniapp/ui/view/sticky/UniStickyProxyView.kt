// Stand-in for the framework's UniStickyProxyView (the framework is not served): the frame in which a
// sticky header stays in view.
package io.dcloud.uniapp.ui.view.sticky

import android.content.Context
import android.widget.FrameLayout

open class UniStickyProxyView(context: Context) : FrameLayout(context)
