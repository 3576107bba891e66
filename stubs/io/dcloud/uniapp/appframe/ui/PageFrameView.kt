// Stand-in for the framework's PageFrameView (not served): the frame of a page (a ConstraintLayout
// holding the navigation bar, the page's render view and the placeholders), which reports when the
// page's first nodes are built and when it has been shown.
package io.dcloud.uniapp.appframe.ui

import android.content.Context
import android.view.animation.Animation
import androidx.constraintlayout.widget.ConstraintLayout

open class PageFrameView(context: Context) : ConstraintLayout(context) {
    interface OnCreateNodeFinishListener {
        fun onFinish()
    }

    interface PageAnimationListener : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {}
    }

    private var createNodeFinishListener: OnCreateNodeFinishListener? = null
    private var nodesCreated = false
    var shown = false
        private set

    fun setOnCreateNodeFinishListener(listener: OnCreateNodeFinishListener?) {
        createNodeFinishListener = listener
        if (nodesCreated) listener?.onFinish()
    }

    /** The page's nodes are built: a waiting listener runs once. */
    fun onCreateNodeFinish() {
        nodesCreated = true
        createNodeFinishListener?.onFinish()
        createNodeFinishListener = null
    }

    fun onShowFinish() {
        shown = true
    }
}
