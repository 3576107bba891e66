package uts.sdk.modules.DCloudUniPush

import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage

import io.dcloud.uts.UTSObject

/**
 * 个推处理事件回调函数
 */
open class GTPushActionOptions (
	/**
	 * 接收到服务PID
	 */
	var onReceiveServicePid: ((servicePid: Number) -> Unit)? = null,
	/**
	 * 接收到ClientId
	 */
	var onReceiveClientId: ((clientId: String) -> Unit)? = null,
	/**
	 * 接收到消息数据
	 */
	var onReceiveMessageData: ((gtMessageJson: String) -> Unit)? = null,
	/**
	 * 在线状态
	 */
	var onReceiveOnlineState: ((online: Boolean) -> Unit)? = null,
	/**
	 * 接收到命令结果
	 */
	var onReceiveCommandResult: ((result: GTCmdMessage?) -> Unit)? = null,
	/**
	 * 点击消息回调
	 */
	var onNotificationMessageClicked: ((json: String?) -> Unit)? = null,
	/**
	 * 到达消息回调
	 */
	var onNotificationMessageArrived: ((msg: GTNotificationMessage?) -> Unit)? = null,
): UTSObject() {
}
