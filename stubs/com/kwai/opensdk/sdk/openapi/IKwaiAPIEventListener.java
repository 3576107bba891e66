// Stand-in for the Kuaishou OpenSDK's IKwaiAPIEventListener: hears the answers to the app's requests.
package com.kwai.opensdk.sdk.openapi;

import com.kwai.opensdk.sdk.model.base.BaseResp;

public interface IKwaiAPIEventListener {
    void onRespResult(BaseResp resp);
}
