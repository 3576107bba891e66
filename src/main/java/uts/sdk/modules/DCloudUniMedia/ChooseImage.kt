/*
 * Lets the user pick or shoot images and returns copies of them from the app cache. chooseImage
 * builds an album intent, a camera intent or a chooser that offers both, and hands it to
 * startPicker. startPicker registers a one-shot activity-result listener; when the camera is the
 * only source it asks for camera permission first. onChooseImageResult gathers the returned URIs,
 * or the camera's output file, copies each into mediaDir and can shrink them with compressImage.
 * It then calls success and complete, or chooseImageFail calls fail and complete.
 */
package uts.sdk.modules.DCloudUniMedia

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject
import io.dcloud.uts.utsArrayOf
import java.io.File

/** 选择图片参数 */
open class ChooseImageOptions (
	/** 屏幕方向 */
	var pageOrientation: String? = null,
	/** 相册模式 */
	var albumMode: String? = null,
	/** 最多可以选择的图片张数 */
	var count: Number? = null,
	/** original 原图，compressed 压缩图 */
	var sizeType: UTSArray<String>? = null,
	/** album 从相册选图，camera 使用相机 */
	var sourceType: UTSArray<String>? = null,
	/** 根据文件拓展名过滤 */
	var extension: UTSArray<String>? = null,
	var success: ((ChooseImageSuccess) -> Unit)? = null,
	var fail: ((IMediaError) -> Unit)? = null,
	var complete: ((Any) -> Unit)? = null
) : UTSObject() {
}

/** 选择的图片文件 */
open class ChooseImageTempFile (
	@JsonNotNull
	var path: String,
	@JsonNotNull
	var size: Number,
	var name: String? = null,
	var type: String? = null
) : UTSObject() {
}

/** 选择图片成功回调 */
open class ChooseImageSuccess (
	@JsonNotNull
	var errSubject: String,
	@JsonNotNull
	var errMsg: String,
	/** 图片的本地文件路径列表 */
	@JsonNotNull
	var tempFilePaths: UTSArray<String>,
	/** 图片的本地文件列表 */
	@JsonNotNull
	var tempFiles: UTSArray<ChooseImageTempFile>
) : UTSObject() {
}

val uniError_ChooseImage = "uni-chooseImage"

/**
 * The result listener matches on this request code; it differs from REQUEST_CHOOSE_VIDEO, so the
 * two pickers' results stay apart.
 */
private const val REQUEST_CHOOSE_IMAGE = 0x5a01

/** 相册用系统选择器（ACTION_GET_CONTENT），相机用系统拍照（ACTION_IMAGE_CAPTURE），结果经 uni activity 的 onActivityResult 返回 */
val chooseImage = fun (options: ChooseImageOptions) {
	// With no uni activity there is nothing to start the picker from, so the call fails at once
	// with the code MediaErrors maps to "unexpected error".
	val activity = UTSAndroid.getUniActivity()
	if (activity == null) {
		chooseImageFail(options, 1101010)
		return
	}
	val sources = options.sourceType ?: utsArrayOf("album", "camera")
	val useCamera = sources.contains("camera")
	// The album is also used when the list names no camera: ["camera"] gives camera only, while []
	// or ["foo"] give album only.
	val useAlbum = sources.contains("album") || !useCamera
	// A missing count means 9, and a count of 0 or below is raised to 1.
	val count = maxOf(options.count?.toInt() ?: 9, 1)
	// The file is named here even when only the album is used; it gets content only if a camera
	// app writes to it, which the result handler checks by its length.
	val cameraFile = File(mediaDir(activity), "IMG_" + System.currentTimeMillis() + ".jpg")
	val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
		.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.packageName + ".dc.fileprovider", cameraFile))
		.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
	val intent = if (useAlbum) {
		val album = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
		if (count > 1) album.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
		// With both sources, the album picker is the chooser's main target and the camera intent
		// is offered beside it.
		if (useCamera) Intent.createChooser(album, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(cameraIntent)) else album
	} else cameraIntent
	// Permission is asked for only in the camera-only case; a refusal reports the "user cancel"
	// code.
	startPicker(activity, intent, REQUEST_CHOOSE_IMAGE, useCamera && !useAlbum, { chooseImageFail(options, 1101001) }) { resultCode, data ->
		onChooseImageResult(activity, options, resultCode, data, cameraFile, count)
	}
}

/** 在 uni activity 上启动选择器并等它的结果；只用相机时先申请相机权限，被拒时调 onDenied */
internal fun startPicker(activity: Activity, intent: Intent, requestCode: Int, cameraOnly: Boolean, onDenied: () -> Unit, onResult: (Int, Intent?) -> Unit) {
	// The listener is registered before the activity starts and ignores other request codes; it
	// removes itself on the first match, so onResult runs once.
	val start = {
		lateinit var listener: (Int, Int, Intent?) -> Unit
		listener = { code, resultCode, data ->
			if (code == requestCode) {
				UTSAndroid.offAppActivityResult(listener)
				onResult(resultCode, data)
			}
		}
		UTSAndroid.onAppActivityResult(listener)
		activity.startActivityForResult(intent, requestCode)
	}
	if (cameraOnly) {
		UTSAndroid.requestSystemPermission(activity, utsArrayOf(android.Manifest.permission.CAMERA), { _, _ -> start() }, { _, _ -> onDenied() })
	} else {
		start()
	}
}

internal fun mediaDir(activity: Activity): File = File(activity.cacheDir, "uni-media").also { it.mkdirs() }

private fun chooseImageFail(options: ChooseImageOptions, code: Int) {
	val err = MediaErrorImpl(code, uniError_ChooseImage)
	options.fail?.invoke(err)
	options.complete?.invoke(err)
}

private fun onChooseImageResult(activity: Activity, options: ChooseImageOptions, resultCode: Int, data: Intent?, cameraFile: File, count: Int) {
	// Any result other than RESULT_OK, including going back, is reported as "user cancel".
	if (resultCode != Activity.RESULT_OK) {
		chooseImageFail(options, 1101001)
		return
	}
	val uris = ArrayList<Uri>()
	// Several selections arrive as clipData, and a single one only as data.
	data?.clipData?.let { clip -> for (i in 0 until clip.itemCount) uris.add(clip.getItemAt(i).uri) }
	if (uris.isEmpty()) data?.data?.let { uris.add(it) }
	val files = ArrayList<File>()
	// No URI means the camera path; cameraFile counts only if something was written, since a
	// missing file has length 0.
	if (uris.isEmpty() && cameraFile.length() > 0) files.add(cameraFile)
	// Selections past count are dropped without error.
	for (uri in uris.take(count)) {
		// File URIs take the text after the last dot, or "jpg" if there is none. Content URIs take
		// the MIME subtype: "image/jpeg" gives "jpg", "image/png" gives "png", and an unknown type
		// gives "jpg".
		val type = if (uri.scheme == "file") uri.path!!.substringAfterLast('.', "jpg") else activity.contentResolver.getType(uri)?.substringAfter("image/")?.replace("jpeg", "jpg") ?: "jpg"
		val target = File(mediaDir(activity), "IMG_" + System.nanoTime() + "." + type)
		// A URI that gives no stream is skipped; if every URI is skipped, the call fails with
		// "file not find".
		val input = (if (uri.scheme == "file") File(uri.path!!).inputStream() else activity.contentResolver.openInputStream(uri)) ?: continue
		input.use { i -> target.outputStream().use { i.copyTo(it) } }
		files.add(target)
	}
	if (files.isEmpty()) {
		chooseImageFail(options, 1101003)
		return
	}
	// Compression applies only when sizeType has "compressed" and lacks "original"; a null list,
	// or a list with both values, keeps the originals.
	val compressed = options.sizeType?.let { it.contains("compressed") && !it.contains("original") } == true
	val paths = UTSArray<String>()
	val tempFiles = UTSArray<ChooseImageTempFile>()
	for (file in files) {
		val result = if (compressed) compressImage(file) else file
		paths.add("file://" + result.absolutePath)
		tempFiles.add(ChooseImageTempFile("file://" + result.absolutePath, result.length(), result.name, "image"))
	}
	val res = ChooseImageSuccess(uniError_ChooseImage, "chooseImage:ok", paths, tempFiles)
	options.success?.invoke(res)
	options.complete?.invoke(res)
}

/** 压缩图：长边不超过 1920，JPEG 质量 80 */
private fun compressImage(file: File): File {
	val bitmap = file.inputStream().use { BitmapFactory.decodeStream(it) } ?: return file
	// The long side is capped at 1920: a 4000x3000 image gets scale 0.48 and becomes 1920x1440,
	// while a 1600x1200 image keeps scale 1.
	val scale = minOf(1f, 1920f / maxOf(bitmap.width, bitmap.height))
	val scaled = if (scale < 1f) Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true) else bitmap
	// The result is always JPEG at quality 80, written beside the source with "_c" added to its
	// base name.
	val target = File(file.parentFile, file.nameWithoutExtension + "_c.jpg")
	target.outputStream().use { scaled.compress(Bitmap.CompressFormat.JPEG, 80, it) }
	return target
}
