// Stand-in for the framework's IActivityStateListener (the framework is not served): the page
// activity's lifecycle, as listeners receive it.
package io.dcloud.uniapp.interfaces

import android.app.Activity
import android.content.Intent
import android.os.Bundle

interface IActivityStateListener {
    fun onActivityCreated(activity: Activity, bundle: Bundle?)

    fun onActivityStarted()

    fun onActivityResumed()

    fun onActivityPaused()

    fun onActivityStopped()

    fun onActivityDestroyed()

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>, grantResults: IntArray)

    fun onNewIntent(intent: Intent?)

    /** True when the back press is taken. */
    fun onBackPressed(): Boolean
}
