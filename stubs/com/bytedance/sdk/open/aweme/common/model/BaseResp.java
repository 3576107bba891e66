// Stand-in for the Douyin OpenSDK's BaseResp: Douyin's answer, which reaches the app's
// douyinapi.DouYinEntryActivity in the extras of an intent.
package com.bytedance.sdk.open.aweme.common.model;

import android.os.Bundle;

public abstract class BaseResp {
    public static final int ERROR_OK = 0;
    /** Douyin is not installed, or it cannot take the request. */
    public static final int ERROR_UNSUPPORT = -5;

    static final String KEY_TYPE = "_douyin_open_type";
    private static final String KEY_ERROR_CODE = "_douyin_open_error_code";
    private static final String KEY_ERROR_MSG = "_douyin_open_error_msg";

    public int errorCode;
    public String errorMsg;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(KEY_TYPE, getType());
        bundle.putInt(KEY_ERROR_CODE, errorCode);
        bundle.putString(KEY_ERROR_MSG, errorMsg);
    }

    public void fromBundle(Bundle bundle) {
        errorCode = bundle.getInt(KEY_ERROR_CODE);
        errorMsg = bundle.getString(KEY_ERROR_MSG);
    }

    /** The answer's type as its extras give it, or -1 when the extras hold no answer. */
    public static int typeOf(Bundle bundle) {
        return bundle == null ? -1 : bundle.getInt(KEY_TYPE, -1);
    }
}
