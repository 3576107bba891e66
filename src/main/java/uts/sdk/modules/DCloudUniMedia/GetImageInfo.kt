/*
 * Reads an image's pixel size and format without decoding its pixels. getImageInfo downloads http
 * and https sources to a temporary file first and resolves other paths with convert2AbsFullPath.
 * It then hands the local path to readImageInfo, which calls success or fail and then complete.
 */
package uts.sdk.modules.DCloudUniMedia

import android.graphics.BitmapFactory
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSObject
import java.io.File
import uts.sdk.modules.DCloudUniNetwork.DownloadFileOptions
import uts.sdk.modules.DCloudUniNetwork.downloadFile

/** 获取图片信息参数 */
open class GetImageInfoOptions (
	/** 图片的路径，可以是相对路径，临时文件路径，存储文件路径，网络图片路径 */
	@JsonNotNull
	var src: String,
	var success: ((GetImageInfoSuccess) -> Unit)? = null,
	var fail: ((IMediaError) -> Unit)? = null,
	var complete: ((Any) -> Unit)? = null
) : UTSObject() {
}

open class GetImageInfoSuccess (
	var width: Number,
	var height: Number,
	/** 返回图片的本地路径 */
	var path: String,
	var orientation: String? = null,
	/** 返回图片的格式，如 png、jpeg */
	var type: String? = null
) : UTSObject() {
}

val uniError_GetImageInfo = "uni-getImageInfo"

/** 网络图片先下载，再读取本地文件的尺寸和格式 */
val getImageInfo = fun (options: GetImageInfoOptions) {
	if (options.src.startsWith("http://") || options.src.startsWith("https://")) {
		// A failed download reports "get image info fail".
		downloadFile(DownloadFileOptions(url = options.src, success = { res ->
			readImageInfo(options, res.tempFilePath)
		}, fail = { _ ->
			val err = MediaErrorImpl(1101005, uniError_GetImageInfo)
			options.fail?.invoke(err)
			options.complete?.invoke(err)
		}))
	} else {
		readImageInfo(options, UTSAndroid.convert2AbsFullPath(options.src))
	}
}

private fun readImageInfo(options: GetImageInfoOptions, path: String) {
	val bounds = BitmapFactory.Options()
	// Only the header is read: outWidth, outHeight and outMimeType get set, and no bitmap is made.
	bounds.inJustDecodeBounds = true
	if (File(path).exists()) {
		File(path).inputStream().use { BitmapFactory.decodeStream(it, null, bounds) }
	}
	if (bounds.outWidth <= 0 || bounds.outMimeType == null) {
		// A file that exists but cannot be read reports "get image info fail"; a missing file
		// reports "file not find".
		val err = MediaErrorImpl(if (File(path).exists()) 1101005 else 1101003, uniError_GetImageInfo)
		options.fail?.invoke(err)
		options.complete?.invoke(err)
		return
	}
	// orientation is always "up", and type drops the "image/" prefix, so "image/jpeg" gives
	// "jpeg".
	val result = GetImageInfoSuccess(bounds.outWidth, bounds.outHeight, path, "up", bounds.outMimeType!!.removePrefix("image/"))
	options.success?.invoke(result)
	options.complete?.invoke(result)
}
