// Stand-in for the Kuaishou OpenSDK's IKwaiOpenAPI: the app's handle on the Kuaishou apps.
package com.kwai.opensdk.sdk.openapi;

import android.app.Activity;

import com.kwai.opensdk.sdk.model.base.BaseReq;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;

public interface IKwaiOpenAPI {
    void setOpenSdkConfig(OpenSdkConfig config);

    void addKwaiAPIEventListerer(IKwaiAPIEventListener listener);

    String getOpenAPISessionId();

    /** Hands the request to a Kuaishou app; the listeners hear the answer. */
    boolean sendReq(BaseReq req, Activity activity);
}
