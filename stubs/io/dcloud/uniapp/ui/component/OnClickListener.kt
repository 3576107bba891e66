// Stand-in for the framework's component click listener (the framework is not served): a click on the
// host view.
package io.dcloud.uniapp.ui.component

import android.view.View

interface OnClickListener {
    fun onHostViewClick(view: View)
}
