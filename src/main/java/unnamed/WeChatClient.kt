/*
 * Sends images and videos to WeChat through the open SDK and routes each reply back to the
 * listener of the share that made it. init must run first, because it sets the context and the API
 * object that every share and handleIntent use. A share builds a media message, and send stores
 * its listener under a fresh transaction key before launching the request. onResp later looks up
 * that listener by the key WeChat echoes back, removes it and chooses the callback from the error
 * code. The listeners map is the only state that sending and answering share.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXVideoFileObject
import com.tencent.mm.opensdk.modelmsg.WXVideoObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import enums.Scene

import java.io.File

import listener.OnWeChatShareListener

import utils.FileUtils
import utils.Logger

/**
 * 微信分享. Each share reports onWeChatShareStart when WeChat takes it (onNotInstall without WeChat,
 * onWeChatShareSentFailed when the request is refused); WeChat's answer reaches WXEntryActivity,
 * which hands it to [handleIntent], and the share's listener hears the outcome.
 */
object WeChatClient : IWXAPIEventHandler {
    private const val TAG = "WeChatClient"
    private const val APP_ID = "YOUR_WECHAT_APP_ID"
    // WeChat takes thumbnails of at most 64 KB.
    private const val THUMB_SIZE = 150

    /**
     * Only init sets this, and shareVideoFile reads it, so init has to come first.
     */
    private lateinit var context: Context
    /**
     * Stays null until init; before then send returns without calling the listener and
     * handleIntent returns false.
     */
    private var api: IWXAPI? = null
    private var loggable = false
    /**
     * Holds pending shares by transaction key, from send until their answer arrives or the request
     * is refused.
     */
    private val listeners = HashMap<String, OnWeChatShareListener>()

    fun init(context: Context, isLoggable: Boolean) {
        // The application context is kept so that the object does not hold on to an activity.
        this.context = context.applicationContext
        loggable = isLoggable
        api = WXAPIFactory.createWXAPI(this.context, APP_ID, true).apply { registerApp(APP_ID) }
    }

    fun isLoggable(): Boolean = loggable

    fun shareImage(bitmap: Bitmap?, scene: Scene, listener: OnWeChatShareListener) {
        if (bitmap == null) {
            // A missing bitmap is reported with no transaction; onWeChatShareStart is not called
            // and nothing is sent.
            listener.onWeChatShareError(resp(BaseResp.ErrCode.ERR_COMM, "图片无法读取", null))
            return
        }
        val message = WXMediaMessage(WXImageObject(bitmap))
        message.setThumbImage(thumbOf(bitmap))
        send("img", message, scene, listener)
    }

    /** Shares a video on the web by its URL. */
    fun shareVideo(thumb: Bitmap?, scene: Scene, videoUrl: String, title: String, text: String, listener: OnWeChatShareListener) {
        val video = WXVideoObject()
        video.videoUrl = videoUrl
        send("video", message(video, thumb, title, text), scene, listener)
    }

    /** Shares a video file; WeChat reads it through a content URI granted to it. */
    fun shareVideoFile(thumb: Bitmap?, scene: Scene, path: String, title: String, text: String, listener: OnWeChatShareListener) {
        val video = WXVideoFileObject()
        video.filePath = FileUtils.getFileUri(context, File(path))
        send("video", message(video, thumb, title, text), scene, listener)
    }

    /** WeChat's answer, from the intent that brought it. */
    fun handleIntent(intent: Intent): Boolean = api?.handleIntent(intent, this) ?: false

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        Logger.i(TAG, "onResp: errCode=${resp.errCode} errStr=${resp.errStr} transaction=${resp.transaction}")
        // Removing the entry means each share's listener hears at most one outcome; a reply with
        // an unknown key is only logged.
        val listener = listeners.remove(resp.transaction) ?: return
        // Only a reply to a SendMessageToWX request reaches the listener.
        val result = resp as? SendMessageToWX.Resp ?: return
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> listener.onWeChatShareSuccess(result)
            BaseResp.ErrCode.ERR_USER_CANCEL -> listener.onWeChatShareCancel(result)
            BaseResp.ErrCode.ERR_AUTH_DENIED -> listener.onWeChatShareAuthDenied(result)
            BaseResp.ErrCode.ERR_SENT_FAILED -> listener.onWeChatShareSentFailed(result)
            else -> listener.onWeChatShareError(result)
        }
    }

    private fun message(media: WXMediaMessage.IMediaObject, thumb: Bitmap?, title: String, text: String): WXMediaMessage {
        val message = WXMediaMessage(media)
        message.title = title
        message.description = text
        if (thumb != null) message.setThumbImage(thumbOf(thumb))
        return message
    }

    private fun thumbOf(bitmap: Bitmap): Bitmap {
        // This scale brings the longer side to 150 px: a 600×300 bitmap gives 0.25 and a 150×75
        // thumbnail, while a 100×80 one gives 1.5 and is returned unscaled.
        val scale = THUMB_SIZE.toFloat() / maxOf(bitmap.width, bitmap.height)
        if (scale >= 1) return bitmap
        // Each side is kept at least 1 px, so a 3000×2 bitmap scales to 150×1 rather than to a
        // zero height.
        return Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true)
    }

    private fun send(type: String, message: WXMediaMessage, scene: Scene, listener: OnWeChatShareListener) {
        val api = api ?: return
        if (!api.isWXAppInstalled) {
            listener.onNotInstall()
            return
        }
        val req = SendMessageToWX.Req()
        // The key is the media type followed by the current time in milliseconds, and WeChat
        // returns it in the reply's transaction.
        req.transaction = type + System.currentTimeMillis()
        req.message = message
        req.scene = scene.type
        // The listener is registered before sendReq so that the reply, which arrives later through
        // WXEntryActivity, can find it.
        listeners[req.transaction] = listener
        listener.onWeChatShareStart()
        if (!api.sendReq(req)) {
            // A refused request gets no answer, so its entry is dropped here and the listener
            // hears about it through a locally built reply.
            listeners.remove(req.transaction)
            listener.onWeChatShareSentFailed(resp(BaseResp.ErrCode.ERR_SENT_FAILED, "发送失败", req.transaction))
        }
    }

    /**
     * Builds a reply for failures that WeChat never answers, so listeners get the same reply type
     * in every case.
     */
    private fun resp(errCode: Int, errStr: String, transaction: String?): SendMessageToWX.Resp {
        val resp = SendMessageToWX.Resp()
        resp.errCode = errCode
        resp.errStr = errStr
        resp.transaction = transaction
        return resp
    }
}
