// Stand-in for the Xiaohongshu share SDK's XhsShareCallback: hears how a note share ended.
package com.xingin.xhssharesdk.callback;

public interface XhsShareCallback {
    void onSuccess(String sessionId);

    void onError(String sessionId, int errorCode, String errorMessage, Throwable exception);
}
