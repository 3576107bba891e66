// Stand-in for the Getui push SDK's IPushAction (not served): what the SDK tells the app.
package com.getui.sdk

import android.content.Context
import com.igexin.sdk.message.GTCmdMessage
import com.igexin.sdk.message.GTNotificationMessage
import com.igexin.sdk.message.GTTransmitMessage

interface IPushAction {
    fun onReceiveServicePid(ctx: Context, pid: Int)
    fun onReceiveClientId(ctx: Context, cid: String)
    fun onReceiveMessageData(ctx: Context, message: GTTransmitMessage)
    fun onReceiveOnlineState(ctx: Context, state: Boolean)
    fun onReceiveCommandResult(ctx: Context, message: GTCmdMessage)
    fun onNotificationMessageArrived(ctx: Context, message: GTNotificationMessage)
    fun onNotificationMessageClicked(ctx: Context, message: GTNotificationMessage)
}
