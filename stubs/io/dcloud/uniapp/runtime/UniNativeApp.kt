// Stand-in for the framework's native app interface (written by the native side; the smallest
// version that the page framework needs): its page manager, key and app events, and quitting.
package io.dcloud.uniapp.runtime

import io.dcloud.uniapp.appframe.IUniNativePageManager
import io.dcloud.uts.UniCallbackWrapper

interface UniNativeApp {
    val pageManager: IUniNativePageManager
    fun addKeyEventListener(keyEvent: String, function: (Any?) -> Unit)
    fun addAppEventListener(event: String, function: (Any?) -> Unit): UniCallbackWrapper
    fun quit()
}
