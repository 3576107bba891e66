// Stand-in for the Douyin OpenSDK's LogUtils: the SDK's log, its debug lines shown when the SDK is debuggable.
package com.bytedance.sdk.open.aweme.utils;

import android.util.Log;

public class LogUtils {
    private static boolean debuggable;

    public static void setDebuggable(boolean debuggable) {
        LogUtils.debuggable = debuggable;
    }

    public static void d(String tag, String msg) {
        if (debuggable) Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
