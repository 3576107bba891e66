/*
 * Shows a splash layout, marks its own window secure so its content is excluded from screenshots
 * and non-secure displays, and one second later opens UniAppActivity. The lifecycle callbacks are
 * registered before that delayed start, so the new activity gets the same flag when it is created.
 * The callbacks stay active only until this activity is destroyed.
 */
package com.garrerix.lxpk

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity

import io.dcloud.uniapp.UniAppActivity
import io.dcloud.uts.UTSAndroid

class MainActivity : AppCompatActivity() {
    /**
     * Registered on the Application, so it sees activities created anywhere in the app; only
     * onActivityCreated acts, and only for UniAppActivity.
     */
    private val secureCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is UniAppActivity) activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.main_activity)
        this.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        application.registerActivityLifecycleCallbacks(secureCallbacks)
        // The no-argument Handler posts to this thread's looper, so the start runs on the main
        // thread after 1000 ms.
        Handler().postDelayed({
            val intent = Intent(this@MainActivity, UniAppActivity::class.java)
            this@MainActivity.startActivity(intent)
        }, 1000)
        // The second window gets FLAG_SECURE when it is created; this call repeats it after three
        // seconds if getUniActivity() returns a window.
        Handler().postDelayed({
            UTSAndroid.getUniActivity()?.window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }, 3000)

    }

    /**
     * When this activity returns to the foreground after being stopped, for example on coming back
     * from UniAppActivity, it closes instead of showing the splash again.
     */
    override fun onRestart() {
        super.onRestart()
        this.finish()
    }

    override fun onDestroy() {
        // Any UniAppActivity created after this point no longer gets FLAG_SECURE from the
        // callbacks.
        application.unregisterActivityLifecycleCallbacks(secureCallbacks)
        super.onDestroy()
    }
}
