// Stand-in for the framework's navigation bar interface (not served): the bar of a page.
package io.dcloud.uniapp.runtime

interface INavigationBar {
    fun getNavigationBarBackgroundColor(): String
    fun getNavigationBarTextStyle(): String
    fun getNavigationBarTitleText(): String
    fun updateMultiWindowMode(isMultiWindow: Boolean)
}
