// Stand-in for the framework's DCloudUniFileSystemManager module (not served): the file system
// manager, with the copy that the video module makes of a packaged video.
package uts.sdk.modules.DCloudUniFileSystemManager

import io.dcloud.uts.UTSAndroid
import java.io.File
import java.io.InputStream

interface FileSystemManager {
    fun copyFileSync(srcPath: String, destPath: String)
}

internal object AppFileSystemManager : FileSystemManager {
    /** The source is an app path, a file, or a packaged asset (/android_asset/...). */
    override fun copyFileSync(srcPath: String, destPath: String) {
        val path = UTSAndroid.convert2AbsFullPath(srcPath)
        val input: InputStream = if (path.startsWith("/android_asset/")) {
            UTSAndroid.getAppContext()!!.assets.open(path.removePrefix("/android_asset/"))
        } else {
            File(path).inputStream()
        }
        input.use { source -> File(destPath).outputStream().use { source.copyTo(it) } }
    }
}
