// Stand-in for the WeChat OpenSDK's BaseResp: the answer WeChat sends back to the app.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
}
