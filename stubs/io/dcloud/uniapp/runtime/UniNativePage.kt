// Stand-in for the framework's native page as the app's code sees it (not served).
package io.dcloud.uniapp.runtime

import android.app.Activity
import android.view.View

interface UniNativePage {
    val pageId: String
    val pageUrl: String
    fun getAndroidActivity(): Activity?
    fun getAndroidView(): View?
}
