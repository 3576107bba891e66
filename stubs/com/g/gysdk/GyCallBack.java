// Stand-in for the one-key-login SDK's GyCallBack (com.g.gysdk): the result callback of every GYManager call.
package com.g.gysdk;

public interface GyCallBack {
    void onSuccess(GYResponse response);

    void onFailed(GYResponse response);
}
