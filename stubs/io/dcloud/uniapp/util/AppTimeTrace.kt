// Stand-in for the framework's AppTimeTrace (the framework is not served): the start-up and
// per-page timings that the engine records, kept per app id.
package io.dcloud.uniapp.util

object AppTimeTrace {
    private val apps = HashMap<String, AppTimeInfo>()

    /** When the engine was loaded, in ms since the epoch. */
    val apkStartTime: Long = System.currentTimeMillis()

    @get:JvmName("timeMillis")
    val timeMillis: Long get() = System.currentTimeMillis()

    fun getTimeMillis(): Long = timeMillis

    @Synchronized
    fun getAppTimeInfo(appid: String): AppTimeInfo = apps.getOrPut(appid) { AppTimeInfo() }

    @Synchronized
    fun clearTimeInfo(appid: String) {
        apps.remove(appid)
    }
}
