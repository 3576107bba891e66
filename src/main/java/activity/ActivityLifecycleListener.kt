/*
 * Gives every IActivityStateListener callback an empty default body, so an implementer overrides
 * only the activity events it cares about.
 */
package activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import io.dcloud.uniapp.interfaces.IActivityStateListener

interface ActivityLifecycleListener : IActivityStateListener {
  /**
   * Only the creation callback receives the Activity and its saved-state Bundle; the other
   * lifecycle callbacks get no arguments.
   */
  override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

  override fun onActivityStarted() {}
  override fun onActivityResumed() {}
  override fun onActivityPaused() {}
  override fun onActivityStopped() {}
  override fun onActivityDestroyed() {}

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String?>,
                                          grantResults: IntArray) {
  }

  override fun onNewIntent(intent: Intent?) {}

  override fun onBackPressed(): Boolean {
    return false
  }
}
