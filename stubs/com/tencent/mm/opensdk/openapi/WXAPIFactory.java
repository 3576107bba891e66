// Stand-in for the WeChat OpenSDK's WXAPIFactory: makes the app's IWXAPI.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // checkSignature is ignored here; WeChat's SDK checks WeChat's signature.
        return new WXApiImpl(context, appId);
    }
}
