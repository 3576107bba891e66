// Stand-in for the framework's Scrollable (the framework is not served): a scrolling component, which
// keeps its position:sticky children in view.
package io.dcloud.uniapp.ui.component

interface Scrollable {
    fun bindStickStyle(component: IComponent)
}
