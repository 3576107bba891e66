// Stand-in for the framework's UniActivityManager (not served): the app's activities, in the
// order they were opened, and the one on top.
package io.dcloud.uniapp.appframe.activity

import android.app.Activity

open class UniActivityManager(val appid: String, val singleThread: Boolean) {
    private val activities = ArrayList<Activity>()
    private var top: Activity? = null

    fun pushActivity(activity: Activity) {
        if (!activities.contains(activity)) activities.add(activity)
    }

    fun setTopActivity(activity: Activity) {
        top = activity
    }

    fun getTopActivity(): Activity? = top ?: activities.lastOrNull()

    fun removeActivity(activity: Activity) {
        activities.remove(activity)
        if (top === activity) top = activities.lastOrNull()
    }

    fun finishAllActivity() {
        activities.toList().forEach { it.finish() }
    }

    fun destroy() {
        activities.clear()
        top = null
    }
}
