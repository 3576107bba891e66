package uts.sdk.modules.DCloudUniMedia

import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSObject
import io.dcloud.uts.utsArrayOf
import java.io.File

/** 保存图片到相册参数 */
open class SaveImageToPhotosAlbumOptions (
	/** 图片文件路径 */
	@JsonNotNull
	var filePath: String,
	var success: ((SaveImageToPhotosAlbumSuccess) -> Unit)? = null,
	var fail: ((IMediaError) -> Unit)? = null,
	var complete: ((Any) -> Unit)? = null
) : UTSObject() {
}

open class SaveImageToPhotosAlbumSuccess (
	/** 保存到相册的图片路径 */
	@JsonNotNull
	var path: String
) : UTSObject() {
}

/** 保存视频到相册参数 */
open class SaveVideoToPhotosAlbumOptions (
	/** 视频文件路径 */
	@JsonNotNull
	var filePath: String,
	var success: ((SaveVideoToPhotosAlbumSuccess) -> Unit)? = null,
	var fail: ((IMediaError) -> Unit)? = null,
	var complete: ((Any) -> Unit)? = null
) : UTSObject() {
}

open class SaveVideoToPhotosAlbumSuccess (
	var path: String? = null
) : UTSObject() {
}

val uniError_SaveImageToPhotosAlbum = "uni-saveImageToPhotosAlbum"
val uniError_SaveVideoToPhotosAlbum = "uni-saveVideoToPhotosAlbum"

/** 写入 MediaStore（Android 10 起无需存储权限，之前先申请 WRITE_EXTERNAL_STORAGE），返回相册中的路径 */
private fun saveToAlbum(filePath: String, video: Boolean, done: (String?, Int) -> Unit) {
	val activity = UTSAndroid.getUniActivity()
	val file = File(UTSAndroid.convert2AbsFullPath(filePath))
	if (activity == null || !file.exists()) {
		done(null, if (activity == null) 1101010 else 1101003)
		return
	}
	val write = {
		val name = file.name.let { if (it.contains('.')) it else it + if (video) ".mp4" else ".jpg" }
		val values = ContentValues()
		values.put(MediaStore.MediaColumns.DISPLAY_NAME, name)
		values.put(MediaStore.MediaColumns.MIME_TYPE, if (video) "video/mp4" else "image/" + name.substringAfterLast('.').lowercase().replace("jpg", "jpeg"))
		val collection: Uri = if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
		if (Build.VERSION.SDK_INT >= 29) {
			values.put(MediaStore.MediaColumns.RELATIVE_PATH, if (video) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES)
		} else {
			val dir = Environment.getExternalStoragePublicDirectory(if (video) Environment.DIRECTORY_MOVIES else Environment.DIRECTORY_PICTURES)
			dir.mkdirs()
			@Suppress("DEPRECATION")
			values.put(MediaStore.MediaColumns.DATA, File(dir, name).absolutePath)
		}
		val uri = try {
			activity.contentResolver.insert(collection, values)?.also { target ->
				activity.contentResolver.openOutputStream(target)!!.use { out -> file.inputStream().use { it.copyTo(out) } }
			}
		} catch (e: Exception) {
			null
		}
		done(uri?.toString(), 1101004)
	}
	if (Build.VERSION.SDK_INT >= 29) {
		write()
	} else {
		UTSAndroid.requestSystemPermission(activity, utsArrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), { _, _ -> write() }, { _, _ -> done(null, 1101004) })
	}
}

val saveImageToPhotosAlbum = fun (options: SaveImageToPhotosAlbumOptions) {
	saveToAlbum(options.filePath, false) { path, code ->
		if (path != null) {
			val res = SaveImageToPhotosAlbumSuccess(path)
			options.success?.invoke(res)
			options.complete?.invoke(res)
		} else {
			val err = MediaErrorImpl(code, uniError_SaveImageToPhotosAlbum)
			options.fail?.invoke(err)
			options.complete?.invoke(err)
		}
	}
}

val saveVideoToPhotosAlbum = fun (options: SaveVideoToPhotosAlbumOptions) {
	saveToAlbum(options.filePath, true) { path, code ->
		if (path != null) {
			val res = SaveVideoToPhotosAlbumSuccess(path)
			options.success?.invoke(res)
			options.complete?.invoke(res)
		} else {
			val err = MediaErrorImpl(code, uniError_SaveVideoToPhotosAlbum)
			options.fail?.invoke(err)
			options.complete?.invoke(err)
		}
	}
}
