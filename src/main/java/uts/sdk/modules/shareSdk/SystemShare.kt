package uts.sdk.modules.shareSdk

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import io.dcloud.uts.UTSAndroid
import java.io.File

/**
 * 分享的对外接口，经 Android 的分享 Intent 发给目标应用（ShareSdk.kt 依赖的各平台 SDK 接入前使用）；
 * 目标应用未安装时提示。
 */
class SystemShareSdk {
	private var context: Context? = null

	fun init(context: Context, isLoggable: Boolean) {
		this.context = context
	}

	fun shareImageWithWx(param: ShareOption) = send(param, "image/*", "com.tencent.mm", "微信")
	fun shareVideoWithWx(param: ShareOption) = send(param, "video/*", "com.tencent.mm", "微信")
	fun shareImageWithDy(param: ShareOption) = send(param, "image/*", "com.ss.android.ugc.aweme", "抖音")
	fun shareVideoWithDy(param: ShareOption) = send(param, "video/*", "com.ss.android.ugc.aweme", "抖音")
	fun shareImageWithXhs(param: ShareOption) = send(param, "image/*", "com.xingin.xhs", "小红书")
	fun shareVideoWithXhs(param: ShareOption) = send(param, "video/*", "com.xingin.xhs", "小红书")
	fun shareImageWithKs(param: ShareOption) = send(param, "image/*", "com.smile.gifmaker", "快手")
	fun shareVideoWithKs(param: ShareOption) = send(param, "video/*", "com.smile.gifmaker", "快手")

	/** 系统分享面板 */
	fun shareWithSystem(param: ShareOption, video: Boolean) = send(param, if (video) "video/*" else "image/*", null, "")

	private fun send(param: ShareOption, type: String, pkg: String?, appName: String) {
		val activity = UTSAndroid.getUniActivity() ?: return
		val file = File(Uri.parse(param.url).path!!)
		val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
		val intent = Intent(Intent.ACTION_SEND).setType(type).putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
		param.title?.let { intent.putExtra(Intent.EXTRA_TITLE, it) }
		if (param.text.isNotEmpty()) intent.putExtra(Intent.EXTRA_TEXT, param.text)
		if (pkg == null) {
			activity.startActivity(Intent.createChooser(intent, null))
			return
		}
		intent.setPackage(pkg)
		if (intent.resolveActivity(activity.packageManager) == null) {
			Toast.makeText(activity, "未安装" + appName, Toast.LENGTH_SHORT).show()
			return
		}
		activity.startActivity(intent)
	}
}

val shareSdk = SystemShareSdk()
