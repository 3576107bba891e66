// Stand-in for the framework's native app as the app's code sees it (not served): what the app's
// main(app) receives.
package io.dcloud.uniapp.runtime

import io.dcloud.uniapp.appframe.IUniNativePageManager
import io.dcloud.uts.UniCallbackWrapper

interface UniNativeApp {
    val pageManager: IUniNativePageManager
    fun addKeyEventListener(keyEvent: String, function: Function1<Any?, Unit>)
    fun addAppEventListener(event: String, function: Function1<Any?, Unit>): UniCallbackWrapper
    fun quit()
}
