/*
 * Completion callback that starts a WeChat video share only when preparation succeeded and
 * produced a file. The file itself is not passed on; bmp, scene, videoUrl and title must be
 * non-null or the !! casts throw.
 */
package uts.sdk.modules.shareSdk

import android.graphics.Bitmap

import java.io.File

import unnamed.WeChatClient

internal class ShareSdkShareVideoWithWxClosure(
    private val bmp: Bitmap?,
    private val param: ShareOption,
    private val sdk: ShareSdk
) : (Boolean, File?) -> Unit {

    override fun invoke(success: Boolean, f: File?) {
        if (success && f != null) WeChatClient.shareVideo(
            bmp!!,
            param.scene!!.toScene(),
            param.videoUrl!!,
            param.title!!,
            param.text,
            sdk
        )
    }
}
