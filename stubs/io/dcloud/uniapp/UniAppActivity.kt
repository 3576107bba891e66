// Stand-in for the uni-app x engine's UniAppActivity (the framework is not served): the activity
// that hosts the app, which it registers as the current uni activity.
package io.dcloud.uniapp

import android.app.Activity
import android.os.Bundle
import io.dcloud.uts.UTSAndroid

open class UniAppActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UTSAndroid.uniActivity = this
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        UTSAndroid.onRequestPermissionsResult(requestCode, grantResults)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        UTSAndroid.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        if (UTSAndroid.uniActivity === this) UTSAndroid.uniActivity = null
        super.onDestroy()
    }
}
