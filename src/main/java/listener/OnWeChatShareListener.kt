/*
 * Declares the callbacks a WeChat share flow reports to: one per SendMessageToWX response outcome,
 * plus share start and a not-installed case.
 */
package listener

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX

/**
 * 请求结果监听器
 */
interface OnWeChatShareListener {
    fun onWeChatShareSuccess(resp: SendMessageToWX.Resp)

    fun onWeChatShareError(resp: SendMessageToWX.Resp)
    fun onWeChatShareAuthDenied(resp: SendMessageToWX.Resp)
    fun onWeChatShareCancel(resp: SendMessageToWX.Resp)
    fun onWeChatShareSentFailed(resp: SendMessageToWX.Resp)
    fun onWeChatShareStart()

    fun onNotInstall()
}
