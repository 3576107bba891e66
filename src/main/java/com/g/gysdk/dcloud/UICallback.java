package com.g.gysdk.dcloud;

/**
 * Told about mistakes on the login page that do not end the login (LoginActivity passes on the SDK's UI
 * errors, e.g. "隐私协议未打勾" when the login button is clicked with the agreement box unticked).
 */
public interface UICallback {
    void onUIError(String msg);
}
