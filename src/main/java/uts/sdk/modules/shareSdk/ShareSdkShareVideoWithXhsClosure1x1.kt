/*
 * Share callback that logs the outcome and removes itself from XhsShareSdk on both success and
 * error, so it serves a single share result.
 */
package uts.sdk.modules.shareSdk

import android.util.Log

import com.xingin.xhssharesdk.callback.XhsShareCallback
import com.xingin.xhssharesdk.core.XhsShareSdk

class ShareSdkShareVideoWithXhsClosure1x1 : XhsShareCallback {
    override fun onSuccess(sessionId: String?) {
        Log.i("xhs", "onSuccess: 分享成功！！！")
        XhsShareSdk.setShareCallback(null)
    }

    override fun onError(sessionId: String, errorCode: Int, errorMessage: String, throwable: Throwable?) {
        Log.i("xhs", "onError: 分享失败!! $sessionId $errorCode $errorMessage $throwable")
        XhsShareSdk.setShareCallback(null)
    }
}
