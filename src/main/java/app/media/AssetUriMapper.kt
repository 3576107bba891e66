package app.media

import android.net.Uri
import android.text.TextUtils
import io.dcloud.uniapp.appframe.UniAppManager
import io.dcloud.uniapp.appframe.UniAppResource
import io.dcloud.uniapp.runtime.UniResource

/**
 * 将 ASSET_PATH 开头的 uri 映射为 Uri("asset:///xxx") 形式的uri，相对路径先转换为应用内完整路径
 */
class AssetUriMapper : ResourceUriMapper() {
    override fun resolveUri(type: String?, host: String?, uri: Uri): Uri {
        if (TextUtils.isEmpty(type)) {
            return uri
        }
        val inPath = uri.toString()
        if (uri.isRelative) {
            // A relative URI with no path yields an empty Uri instead of being expanded.
            if (uri.encodedPath?.isEmpty() == true) {
                return Uri.parse("")
            }
            var fullPath = inPath
            val res: UniAppResource? = UniAppManager.getCurrentApp().getAppResource()
            if (res != null) {
                fullPath = res.convertFullPath(
                    res.getApp3wPath(), inPath, true
                )
            }
            if (fullPath.startsWith(UniResource.ASSET_PATH)) {
                return Uri.parse(
                    fullPath.replace(
                        UniResource.ASSET_PATH,
                        "asset:///"
                    )
                )
            }
            return Uri.parse(fullPath)
        } else if (inPath.startsWith(UniResource.ASSET_PATH)) {
            return Uri.parse(inPath.replace(UniResource.ASSET_PATH, "asset:///"))
        } else {
            return uri
        }
    }
}
