/*
 * Shows one image full screen in a black dialog that closes on tap. previewImage picks the image
 * from urls by current and downloads it first when it is an http or https URL. decodeSampledBitmap
 * loads it at a reduced sample size fitted to the screen, and then success and complete are
 * called.
 */
package uts.sdk.modules.DCloudUniMedia

import android.app.Dialog
import android.graphics.BitmapFactory
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import io.dcloud.uts.UTSAndroid
import uts.sdk.modules.DCloudUniNetwork.DownloadFileOptions
import uts.sdk.modules.DCloudUniNetwork.downloadFile

val uniError_PreviewImage = "uni-previewImage"

private fun decodeSampledBitmap(path: String, reqW: Int, reqH: Int): android.graphics.Bitmap? {
	if (!java.io.File(path).exists()) return null
	val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
	BitmapFactory.decodeFile(path, bounds)
	var sample = 1
	// The sample size doubles until both sides fit: a 4000x3000 image on a 1080x1920 screen stops
	// at 4, giving 1000x750.
	while (reqW > 0 && reqH > 0 && (bounds.outWidth / sample > reqW || bounds.outHeight / sample > reqH)) sample *= 2
	return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
}

/** 全屏预览：黑底对话框显示当前图片（网络图片先下载），点击关闭 */
val previewImage = fun (options: PreviewImageOptions) {
	val activity = UTSAndroid.getUniActivity()
	// A Number current is used as the index; a String current is looked up in urls, and one that
	// is not found falls back to 0.
	val index = (options.current as? Number)?.toInt() ?: options.urls.indexOf(options.current as? String ?: "").coerceAtLeast(0)
	val url = options.urls.getOrNull(index)
	if (activity == null || url == null) {
		// An empty urls list, or an index outside it, reports the "urls at least 1" code, and that
		// check wins over the missing-activity check.
		val err = MediaErrorImpl(if (url == null) 1101002 else 1101010, uniError_PreviewImage)
		options.fail?.invoke(err)
		options.complete?.invoke(err)
		return
	}
	// success fires once the dialog is shown, even when decoding gave no bitmap and the view stays
	// black.
	val show = { path: String ->
		val view = ImageView(activity)
		view.setBackgroundColor(Color.BLACK)
		view.scaleType = ImageView.ScaleType.FIT_CENTER
		val metrics = activity.resources.displayMetrics
		decodeSampledBitmap(path, metrics.widthPixels, metrics.heightPixels)?.let { view.setImageBitmap(it) }
		val dialog = Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
		dialog.setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
		view.setOnClickListener { dialog.dismiss() }
		dialog.show()
		val res = PreviewImageSuccess(uniError_PreviewImage, "previewImage:ok")
		options.success?.invoke(res)
		options.complete?.invoke(res)
	}
	if (url.startsWith("http://") || url.startsWith("https://")) {
		downloadFile(DownloadFileOptions(url = url, success = { res -> show(res.tempFilePath) }, fail = { _ ->
			val err = MediaErrorImpl(1101003, uniError_PreviewImage)
			options.fail?.invoke(err)
			options.complete?.invoke(err)
		}))
	} else {
		show(UTSAndroid.convert2AbsFullPath(url))
	}
}
