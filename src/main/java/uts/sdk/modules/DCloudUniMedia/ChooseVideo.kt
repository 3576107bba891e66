/*
 * Lets the user pick or record one video and returns it with its metadata. chooseVideo builds an
 * album, camera or combined chooser intent the same way chooseImage does, and reuses startPicker
 * and mediaDir from ChooseImage.kt. onChooseVideoResult copies the chosen video into the cache, or
 * takes the camera's output file. It then reads the duration and frame size with
 * MediaMetadataRetriever before calling success and complete.
 */
package uts.sdk.modules.DCloudUniMedia

import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject
import io.dcloud.uts.utsArrayOf
import java.io.File

/** 选择视频参数 */
open class ChooseVideoOptions (
	/** album 从相册选视频，camera 使用相机拍摄 */
	var sourceType: UTSArray<String>? = null,
	/** 拍摄视频最长拍摄时间，单位秒 */
	var maxDuration: Number? = null,
	/** 摄像切换，front 前置，back 后置 */
	var camera: String? = null,
	var success: ((ChooseVideoSuccess) -> Unit)? = null,
	var fail: ((IMediaError) -> Unit)? = null,
	var complete: ((Any) -> Unit)? = null
) : UTSObject() {
}

/** 选择视频成功回调 */
open class ChooseVideoSuccess (
	/** 视频的本地文件路径 */
	@JsonNotNull
	var tempFilePath: String,
	/** 视频的时间长度，单位秒 */
	@JsonNotNull
	var duration: Number,
	/** 视频的数据量大小，单位字节 */
	@JsonNotNull
	var size: Number,
	@JsonNotNull
	var height: Number,
	@JsonNotNull
	var width: Number
) : UTSObject() {
}

val uniError_ChooseVideo = "uni-chooseVideo"

private const val REQUEST_CHOOSE_VIDEO = 0x5a02

/** 相册用系统选择器（ACTION_GET_CONTENT），相机用系统录像（ACTION_VIDEO_CAPTURE），结果经 uni activity 的 onActivityResult 返回 */
val chooseVideo = fun (options: ChooseVideoOptions) {
	val activity = UTSAndroid.getUniActivity()
	if (activity == null) {
		chooseVideoFail(options, 1101010)
		return
	}
	val sources = options.sourceType ?: utsArrayOf("album", "camera")
	val useCamera = sources.contains("camera")
	val useAlbum = sources.contains("album") || !useCamera
	// As with images, this file is used only when no URI comes back and the file has content.
	val cameraFile = File(mediaDir(activity), "VID_" + System.currentTimeMillis() + ".mp4")
	// Recording is capped at maxDuration seconds, or 60 when maxDuration is missing.
	val cameraIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
		.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(activity, activity.packageName + ".dc.fileprovider", cameraFile))
		.putExtra(MediaStore.EXTRA_DURATION_LIMIT, options.maxDuration?.toInt() ?: 60)
		.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
	// Only "front" adds the facing extra; any other value leaves the camera app's default.
	if (options.camera == "front") cameraIntent.putExtra("android.intent.extras.CAMERA_FACING", 1)
	val intent = if (useAlbum) {
		val album = Intent(Intent.ACTION_GET_CONTENT).setType("video/*").addCategory(Intent.CATEGORY_OPENABLE)
		// No multi-select extra is set, because only one video is read back, from data.
		if (useCamera) Intent.createChooser(album, null).putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(cameraIntent)) else album
	} else cameraIntent
	startPicker(activity, intent, REQUEST_CHOOSE_VIDEO, useCamera && !useAlbum, { chooseVideoFail(options, 1101001) }) { resultCode, data ->
		onChooseVideoResult(activity, options, resultCode, data, cameraFile)
	}
}

private fun chooseVideoFail(options: ChooseVideoOptions, code: Int) {
	val err = MediaErrorImpl(code, uniError_ChooseVideo)
	options.fail?.invoke(err)
	options.complete?.invoke(err)
}

private fun onChooseVideoResult(activity: Activity, options: ChooseVideoOptions, resultCode: Int, data: Intent?, cameraFile: File) {
	if (resultCode != Activity.RESULT_OK) {
		chooseVideoFail(options, 1101001)
		return
	}
	val uri: Uri? = data?.data
	val file = if (uri == null) {
		// With no URI, the camera's file is used if it is non-empty; otherwise the result is null
		// and the call fails with "file not find".
		cameraFile.takeIf { it.length() > 0 }
	} else {
		// The extension comes from the file name or from the MIME subtype, so "video/mp4" gives
		// "mp4"; the fallback is "mp4".
		val ext = if (uri.scheme == "file") uri.path!!.substringAfterLast('.', "mp4") else activity.contentResolver.getType(uri)?.substringAfter("video/") ?: "mp4"
		val target = File(mediaDir(activity), "VID_" + System.nanoTime() + "." + ext)
		val input = if (uri.scheme == "file") File(uri.path!!).takeIf { it.exists() }?.inputStream() else activity.contentResolver.openInputStream(uri)
		// use yields the copied byte count, which let maps to target; a missing stream gives null.
		input?.use { i -> target.outputStream().use { i.copyTo(it) } }?.let { target }
	}
	if (file == null) {
		chooseVideoFail(options, 1101003)
		return
	}
	// 时长和尺寸从视频元数据读取，读不到时为 0
	val retriever = MediaMetadataRetriever()
	val meta = { key: Int -> retriever.extractMetadata(key)?.toLongOrNull() ?: 0L }
	val (duration, width, height) = try {
		retriever.setDataSource(file.absolutePath)
		// Duration metadata is in milliseconds, so 12345 becomes 12.345 seconds; a missing key
		// reads as 0.
		Triple(meta(MediaMetadataRetriever.METADATA_KEY_DURATION) / 1000.0, meta(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH), meta(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))
	} catch (e: RuntimeException) {
		// A file the retriever rejects still succeeds, with zero duration and size.
		Triple(0.0, 0L, 0L)
	} finally {
		retriever.release()
	}
	val res = ChooseVideoSuccess(file.absolutePath, duration, file.length(), height, width)
	options.success?.invoke(res)
	options.complete?.invoke(res)
}
