// Stand-in for the framework's GestureObservable (the framework is not served): a host view that
// hands its touches to its component's gesture dispatcher.
package io.dcloud.uniapp.ui.gesture

interface GestureObservable {
    fun registerGesture(dispatcher: GestureDispatcher?)
}
