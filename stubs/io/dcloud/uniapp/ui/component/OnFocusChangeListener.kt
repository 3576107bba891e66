// Stand-in for the framework's component focus listener (the framework is not served).
package io.dcloud.uniapp.ui.component

interface OnFocusChangeListener {
    fun onFocusChange(hasFocus: Boolean)
}
