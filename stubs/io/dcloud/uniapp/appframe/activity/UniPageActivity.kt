// Stand-in for the framework's UniPageActivity (not served): the activity that shows one native
// page; the page manager gives it its page.
package io.dcloud.uniapp.appframe.activity

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.WindowInsets
import android.os.Bundle
import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.appframe.IUniNativePage
import io.dcloud.uniapp.appframe.UniPageManagerImpl
import io.dcloud.uniapp.util.PermissionUtils
import io.dcloud.uts.UTSAndroid

open class UniPageActivity : Activity() {
    interface OnActivityUnexpectedListener {
        fun onActivityUnexpected()
    }

    var page: IUniNativePage? = null
        internal set
    private val unexpectedListeners = ArrayList<OnActivityUnexpectedListener>()

    fun registerActivityUnexpectedListener(listener: OnActivityUnexpectedListener) {
        unexpectedListeners.add(listener)
    }

    /** The page's orientation: portrait, landscape or auto. */
    fun setPageActivityOrientation(orientation: String) {
        requestedOrientation = when (orientation) {
            "landscape" -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            "auto" -> ActivityInfo.SCREEN_ORIENTATION_SENSOR
            else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    fun hideStatusBar(hide: Boolean) = setSystemBar(WindowInsets.Type.statusBars(), hide)

    fun hideBottomNavigationIndicator(hide: Boolean) = setSystemBar(WindowInsets.Type.navigationBars(), hide)

    private fun setSystemBar(type: Int, hide: Boolean) {
        val controller = window.insetsController ?: return
        if (hide) controller.hide(type) else controller.show(type)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UTSAndroid.uniActivity = this
        val manager = UniSDKEngine.appHost?.getActivityManager()
        manager?.pushActivity(this)
        manager?.setTopActivity(this)
        intent.getStringExtra(UniPageManagerImpl.EXTRA_PAGE_ID)?.let { pageId ->
            (UniSDKEngine.appHost?.getPageManager() as? UniPageManagerImpl)?.attach(this, pageId)
        }
    }

    override fun onResume() {
        super.onResume()
        UTSAndroid.uniActivity = this
        UniSDKEngine.appHost?.getActivityManager()?.setTopActivity(this)
        page?.dispatchActivityState(STATE_RESUME)
    }

    override fun onPause() {
        page?.dispatchActivityState(STATE_PAUSE)
        super.onPause()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (UniSDKEngine.appHost?.onBackPressed() != true) super.onBackPressed()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        UTSAndroid.onRequestPermissionsResult(requestCode, grantResults)
        PermissionUtils.onRequestPermissionsResult(this, requestCode, arrayOf(*permissions), grantResults)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UTSAndroid.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        if (!isFinishing) unexpectedListeners.forEach { it.onActivityUnexpected() }
        unexpectedListeners.clear()
        UniSDKEngine.appHost?.getActivityManager()?.removeActivity(this)
        if (UTSAndroid.uniActivity === this) UTSAndroid.uniActivity = UniSDKEngine.appHost?.getActivityManager()?.getTopActivity()
        super.onDestroy()
    }

    companion object {
        const val STATE_RESUME = 1
        const val STATE_PAUSE = 2
    }
}
