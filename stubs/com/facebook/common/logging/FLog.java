// Stand-in for Fresco's FLog: Fresco's log calls over android.util.Log.
package com.facebook.common.logging;

import android.util.Log;

public final class FLog {
    private FLog() {
    }

    /**
     * Logs every debug line, unlike Fresco's FLog, which drops lines below its logging level.
     */
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(Class<?> cls, Throwable tr, String msg, Object... args) {
        Log.e(cls.getSimpleName(), String.format(null, msg, args), tr);
    }
}
