/*
 * Wraps the push client from PushManager behind UTS functions and adds local notifications and
 * channel setup. The push client is started lazily by getPushClientId or onPushMessage. It reports
 * the client id and pass-through messages through UserPushAction callbacks. The file-level
 * pushListeners, clientId and clientIdRequests are shared state: queued id requests are answered
 * once the id arrives. Received and locally created messages go through notifyMessage to the
 * status bar, then to every registered listener.
 */
package uts.sdk.modules.DCloudUniPush

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.igexin.sdk.PushManager
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject
import io.dcloud.uts.console

/** onPushMessage 回调参数：type 为 click / receive / localMessage */
open class OnPushMessageCallbackResult(var type: String, var data: UTSJSONObject) : UTSObject()

/** 创建本地通知栏消息参数 */
open class CreatePushMessageOptions(
	var title: String? = null,
	var content: String,
	var payload: Any? = null,
	var channelId: String? = null,
	var success: ((Any) -> Unit)? = null,
	var fail: ((Any) -> Unit)? = null,
	var complete: ((Any) -> Unit)? = null
) : UTSObject()

/** 通知渠道管理 */
open class ChannelManager {
	open fun setPushChannel(options: SetPushChannelOptions) {
		// Channels exist only from API 26. Below that the call returns without doing anything. A
		// null importance becomes IMPORTANCE_DEFAULT, and optional flags are applied only when
		// they are set.
		if (Build.VERSION.SDK_INT < 26) return
		val channel = NotificationChannel(options.channelId, options.channelDesc, options.importance?.toInt() ?: NotificationManager.IMPORTANCE_DEFAULT)
		options.enableLights?.let { channel.enableLights(it) }
		options.enableVibration?.let { channel.enableVibration(it) }
		options.lockscreenVisibility?.let { channel.lockscreenVisibility = it.toInt() }
		notificationManager().createNotificationChannel(channel)
	}
}

/**
 * The `!!` throws if UTSAndroid has no application context yet.
 */
private fun context(): Context = UTSAndroid.getAppContext()!!

private fun notificationManager() = context().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

/**
 * Dispatch loops iterate a toList copy, so a listener can call offPushMessage while being called.
 */
private val pushListeners = ArrayList<(OnPushMessageCallbackResult) -> Unit>()

private var clientId: String? = null

/** cid 回来之前的 getPushClientId 请求，cid 到达后应答 */
private val clientIdRequests = ArrayList<GetPushClientIdOptions>()

/** 个推客户端：首次调用时启动，cid 与透传消息经 UserPushAction 回来 */
private fun startPush() {
	if (clientId != null) return
	PushManager.getInstance().initialize(context(), UserPushAction(GTPushActionOptions(
		onReceiveClientId = { cid ->
			clientId = cid
			clientIdRequests.toList().also { clientIdRequests.clear() }.forEach { getPushClientId(it) }
		},
		onReceiveMessageData = { json ->
			val message = PushMessage(json, context().applicationInfo.loadLabel(context().packageManager).toString(), false)
			if (message.getNeedCreateNotification()) notifyMessage(message.getJsonObject())
			pushListeners.toList().forEach { it(OnPushMessageCallbackResult("receive", message.getJsonObject())) }
		}
	)))
}

fun getPushClientId(options: GetPushClientIdOptions) {
	startPush()
	// Until the client id arrives, the options are queued and answered later from
	// onReceiveClientId. Fail is never invoked here.
	val cid = clientId ?: run { clientIdRequests.add(options); return }
	val res = GetPushClientIdSuccess(cid, "getPushClientId:ok")
	options.success?.invoke(res)
	options.complete?.invoke(res)
}

fun onPushMessage(callback: (OnPushMessageCallbackResult) -> Unit) {
	startPush()
	pushListeners.add(callback)
}

fun offPushMessage(callback: ((OnPushMessageCallbackResult) -> Unit)?) {
	// A null callback removes every listener. Otherwise removal matches by reference, so the same
	// lambda instance must be passed.
	if (callback == null) pushListeners.clear() else pushListeners.remove(callback)
}

fun getChannelManager(): ChannelManager = ChannelManager()

fun getPushChannelManager(): ChannelManager = ChannelManager()

/** 本地通知：发到通知栏，并交给 onPushMessage 的监听 */
fun createPushMessage(options: CreatePushMessageOptions) {
	val data = UTSJSONObject()
	data["title"] = options.title
	data["content"] = options.content
	data["payload"] = options.payload
	notifyMessage(data, options.channelId)
	pushListeners.toList().forEach { it(OnPushMessageCallbackResult("localMessage", data)) }
	// Both success and complete receive Unit as their argument.
	options.success?.invoke(Unit)
	options.complete?.invoke(Unit)
}

private fun notifyMessage(data: UTSJSONObject, channel: String? = null) {
	// The channel id comes from the explicit argument first, then a non-empty "channelId" in data,
	// then "DcloudChannelID". For example, with no argument and "channelId" set to "", the result
	// is "DcloudChannelID".
	val channelId = channel ?: data.getString("channelId")?.takeIf { it.isNotEmpty() } ?: "DcloudChannelID"
	if (Build.VERSION.SDK_INT >= 26 && notificationManager().getNotificationChannel(channelId) == null) {
		notificationManager().createNotificationChannel(NotificationChannel(channelId, "默认通知", NotificationManager.IMPORTANCE_DEFAULT))
	}
	// Before API 26 the builder is created without a channel.
	val builder = if (Build.VERSION.SDK_INT >= 26) android.app.Notification.Builder(context(), channelId) else @Suppress("DEPRECATION") android.app.Notification.Builder(context())
	// A missing title falls back to the application label.
	val notification = builder.setContentTitle(data.getString("title") ?: context().applicationInfo.loadLabel(context().packageManager))
		.setContentText(data.getString("content"))
		.setSmallIcon(android.R.drawable.ic_dialog_info)
		.setAutoCancel(true)
		.build()
	// The id is the current millis modulo Int.MAX_VALUE, so it fits in an Int. Two notifications
	// posted in the same millisecond share an id, and the second replaces the first.
	notificationManager().notify((System.currentTimeMillis() % Int.MAX_VALUE).toInt(), notification)
}

/** 角标数：Android 没有统一的角标接口，只记录 */
fun setAppBadgeNumber(num: Number) {
	// The number is only logged, and no badge is set.
	console.log("setAppBadgeNumber", num)
}
