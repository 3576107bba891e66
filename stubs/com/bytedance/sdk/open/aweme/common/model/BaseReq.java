// Stand-in for the Douyin OpenSDK's BaseReq: a request the app sends to Douyin.
package com.bytedance.sdk.open.aweme.common.model;

import android.os.Bundle;

public abstract class BaseReq {
    public abstract int getType();

    public abstract boolean checkArgs();

    /** Writes the request into the extras of the intent that carries it to Douyin. */
    public void toBundle(Bundle bundle) {
        bundle.putInt(BaseResp.KEY_TYPE, getType());
    }
}
