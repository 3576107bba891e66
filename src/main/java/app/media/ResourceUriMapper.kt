/*
 * Defines the contract for rewriting resource URIs and holds string constants that name resource
 * types.
 */
package app.media

import android.net.Uri

abstract class ResourceUriMapper {
    /**
     * Implementations return a Uri for every input; AssetUriMapper returns the original uri when
     * no mapping applies.
     */
    abstract fun resolveUri(type: String?, file: String?, uri: Uri): Uri

    companion object {
        const val TYPE_FILE: String = "file"

        // 图片资源类型
        const val TYPE_IMAGE: String = "image"

        // 字体类型
        const val TYPE_FONT: String = "font"

        // 视频类型
        const val TYPE_VIDEO: String = "video"

        // bundle 类型
        const val TYPE_BUNDLE: String = "bundle"

        // Web 类型
        const val TYPE_WEB: String = "web"

        // Link 类型
        const val TYPE_LINK: String = "link"

        // 请求类型
        const val TYPE_REQUEST: String = "request"

        // 其它未定义的类型
        const val TYPE_OTHERS: String = "others"

        /**
         * A read-only accessor that always returns TYPE_IMAGE.
         */
        val imageType: String
            get() = TYPE_IMAGE
    }
}
