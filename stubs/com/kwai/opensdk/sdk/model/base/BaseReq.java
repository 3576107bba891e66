// Stand-in for the Kuaishou OpenSDK's BaseReq: a request the app sends to a Kuaishou app.
package com.kwai.opensdk.sdk.model.base;

import android.os.Bundle;

public abstract class BaseReq {
    public String sessionId;
    public String transaction;
    private String[] platformArray;

    /** The Kuaishou apps that may take the request, in order of preference ("kwai_app", "nebula_app"). */
    public void setPlatformArray(String[] platformArray) {
        this.platformArray = platformArray;
    }

    public String[] getPlatformArray() {
        return platformArray;
    }

    public abstract String getCommand();

    public boolean checkArgs() {
        return sessionId != null && !sessionId.isEmpty() && platformArray != null && platformArray.length > 0;
    }

    /** Writes the request into the extras of the intent that carries it to the Kuaishou app. */
    public void toBundle(Bundle bundle) {
        bundle.putString("kwai_command", getCommand());
        bundle.putString("kwai_session_id", sessionId);
        bundle.putString("kwai_transaction", transaction);
    }
}
