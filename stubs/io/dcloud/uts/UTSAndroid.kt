// Stand-in for the UTS runtime's UTSAndroid (the framework is not served): the app's Android
// context, with the members that the project calls.
package io.dcloud.uts

import android.app.Activity

object UTSAndroid {
    internal var uniActivity: Activity? = null

    fun getUniActivity(): Activity? = uniActivity
}
