package uts.sdk.modules.shareSdk

import android.graphics.Bitmap

import listener.OnWeChatShareListener

import unnamed.WeChatClient

/**
 * Shares the video file at this path to WeChat.
 */
fun String.toVideoWx(thumb: Bitmap?, title: String, desc: String, scene: enums.Scene, listener: OnWeChatShareListener) {
    // The receiver string is the file path, passed third after thumb and scene.
    WeChatClient.shareVideoFile(thumb, scene, this, title, desc, listener)
}
