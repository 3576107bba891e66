// Stand-in for the framework's IOverflowView (the framework is not served): a view that clips its
// children unless its overflow is visible.
package io.dcloud.uniapp.ui.view

interface IOverflowView {
    fun setOverflow(overflow: String)
}
