// Stand-in for the Kuaishou OpenSDK's BaseResp: the answer to a request, given to the app's listeners.
package com.kwai.opensdk.sdk.model.base;

public class BaseResp {
    public static final int ERR_OK = 1;
    public static final int ERR_PARAM = -1005;
    public static final int ERR_NOT_INSTALLED = -1006;

    public int errorCode;
    public String errorMsg;
    public String sessionId;
    public String transaction;
    /** The platform ("kwai_app", "nebula_app") that took the request. */
    public String platform;

    public BaseResp(BaseReq req) {
        sessionId = req.sessionId;
        transaction = req.transaction;
    }
}
