// Stand-in for the Xiaohongshu share SDK's XhsShareRegisterCallback: hears whether registerApp took the app key.
package com.xingin.xhssharesdk.callback;

public interface XhsShareRegisterCallback {
    void onSuccess();

    void onError(int errorCode, String errorMessage, Exception exception);
}
