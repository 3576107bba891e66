// Stand-in for the framework's IComponentView (the framework is not served): a host view that reads
// its component's data.
package io.dcloud.uniapp.ui.component

interface IComponentView {
    fun setComponentData(data: IComponentData)
}
