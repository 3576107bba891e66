package uts.sdk.modules.DCloudUniCloudClient

import cloud.Cloud
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uni.UNIFAC64FF.UniCloudConfig

/** The uniCloud replacement for the app's space, started once for the test JVM, and the app pointed at it. */
object CloudRun {
    /** The first space of the app's UniCloudConfig. */
    val space: UTSJSONObject by lazy { JSON.parseArray(UniCloudConfig().spaceList)!![0] as UTSJSONObject }

    /**
     * Started on first use only, so every test in the JVM shares one replacement, signed with the
     * app's own spaceId and clientSecret.
     */
    val cloud: Cloud by lazy { Cloud(space.getString("spaceId")!!, space.getString("clientSecret")!!).start() }

    /** The app's UNICLOUD_ENDPOINT setting pointed at the replacement. */
    fun useCloud() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo.metaData.putString("UNICLOUD_ENDPOINT", cloud.baseUrl)
    }
}
