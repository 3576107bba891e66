// Stand-in for the Kuaishou OpenSDK's KwaiPlatformUtil: the Kuaishou apps behind the platform names.
package com.kwai.opensdk.sdk.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.kwai.opensdk.sdk.model.base.BaseReq;

public class KwaiPlatformUtil {
    public static final String KWAI_APP = "kwai_app";
    public static final String NEBULA_APP = "nebula_app";

    public static String packageOf(String platform) {
        if (KWAI_APP.equals(platform)) return "com.smile.gifmaker";
        if (NEBULA_APP.equals(platform)) return "com.kuaishou.nebula";
        return null;
    }

    /** The first installed app of the request's platforms, or null when none is. */
    public static String getInstalledPlatform(Context context, BaseReq req) {
        for (String platform : req.getPlatformArray()) {
            String name = packageOf(platform);
            if (name == null) continue;
            try {
                context.getPackageManager().getPackageInfo(name, 0);
                return platform;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return null;
    }

    /** The package that takes the request: the first installed one, else the first platform's. */
    public static String getPackageNameByReq(Context context, BaseReq req) {
        String platform = getInstalledPlatform(context, req);
        return packageOf(platform != null ? platform : req.getPlatformArray()[0]);
    }
}
