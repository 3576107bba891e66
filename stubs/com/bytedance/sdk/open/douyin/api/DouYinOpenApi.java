// Stand-in for the Douyin OpenSDK's DouYinOpenApi: the app's handle on Douyin.
package com.bytedance.sdk.open.douyin.api;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.share.Share;

public interface DouYinOpenApi {
    /** Hands the request to Douyin; false when it fails its checks or Douyin is not installed. */
    boolean share(Share.Request request);

    /** Reads Douyin's answer from the intent that brought it and hands it to the handler. */
    boolean handleIntent(Intent intent, IApiEventHandler handler);
}
