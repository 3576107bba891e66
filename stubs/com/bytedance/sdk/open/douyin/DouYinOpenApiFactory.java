// Stand-in for the Douyin OpenSDK's DouYinOpenApiFactory: keeps the app's config and makes its DouYinOpenApi.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;

import com.bytedance.sdk.open.aweme.utils.LogUtils;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouYinOpenApiFactory {
    private static DouYinOpenConfig config;

    public static boolean init(DouYinOpenConfig config) {
        if (config == null || config.clientKey == null || config.clientKey.isEmpty()) return false;
        DouYinOpenApiFactory.config = config;
        return true;
    }

    public static void setDebuggable(boolean debuggable) {
        LogUtils.setDebuggable(debuggable);
    }

    /** Null until init is given a client key. */
    public static DouYinOpenApi create(Activity activity) {
        return config == null ? null : new DouYinOpenApiImpl(activity, config.clientKey);
    }
}
