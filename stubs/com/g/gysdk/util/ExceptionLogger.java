// Stand-in for the one-key-login SDK's ExceptionLogger: logs to the Android log.
package com.g.gysdk.util;

import android.util.Log;

public class ExceptionLogger {
    private static final String TAG = "GYSDK";

    public static void logWithTag(String tag, Throwable e) {
        Log.e(TAG, tag, e);
    }

    public static void logException(Throwable e) {
        Log.e(TAG, "exception", e);
    }

    public static void logError(Throwable e) {
        Log.e(TAG, "error", e);
    }
}
