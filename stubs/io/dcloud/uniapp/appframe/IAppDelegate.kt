// Stand-in for the uni-app x engine's IAppDelegate (the framework is not served): the smallest
// form, the app's scheme, that the leaf layer refers to.
package io.dcloud.uniapp.appframe

interface IAppDelegate {
    val appScheme: String
}
