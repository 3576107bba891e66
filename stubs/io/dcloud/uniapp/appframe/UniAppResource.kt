// Stand-in for the framework's UniAppResource (not served): where the app's own files are: its
// www root is the APK's assets, so "/static/a.png" is "asset:///static/a.png".
package io.dcloud.uniapp.appframe

import android.content.Context

open class UniAppResource(val context: Context, val appid: String, val type: Int, val appConfig: AppConfig) {
    /** The app's www root inside the assets. */
    fun getApp3wPath(): String = ""

    /** A path of the app as a URI: absolute http(s), file and asset URIs stay as they are. */
    fun convertFullPath(base: String, path: String, asset: Boolean): String = when {
        path.contains("://") -> path
        path.startsWith("/") && java.io.File(path).exists() -> "file://$path"
        asset -> "asset:///" + base + path.removePrefix("/")
        else -> "file://" + java.io.File(context.filesDir, base + path.removePrefix("/")).absolutePath
    }

    fun convertFullPath(path: String, asset: Boolean): String = convertFullPath(getApp3wPath(), path, asset)
}
