// Stand-in for the Douyin OpenSDK's DouYinOpenApi implementation: Douyin (com.ss.android.ugc.aweme, or
// its lite edition) is another app, reached by intents. A share goes to Douyin's package with the
// request in its extras; Douyin's answer comes back to the app's <package>.douyinapi.DouYinEntryActivity
// with the answer in its extras.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.aweme.utils.LogUtils;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

final class DouYinOpenApiImpl implements DouYinOpenApi {
    static final String[] DOUYIN_PACKAGES = {"com.ss.android.ugc.aweme", "com.ss.android.ugc.aweme.lite"};
    static final String ACTION_SHARE = "com.ss.android.ugc.aweme.opensdk.action.SHARE";
    private static final String TAG = "DouYinOpenApi";

    private final Activity activity;
    private final String clientKey;

    DouYinOpenApiImpl(Activity activity, String clientKey) {
        this.activity = activity;
        this.clientKey = clientKey;
    }

    /**
     * Douyin takes the request and answers the app's entry activity: here it is shared at once, so the
     * answer is ERROR_OK; without Douyin the answer is ERROR_UNSUPPORT.
     */
    @Override
    public boolean share(Share.Request request) {
        if (request == null || !request.checkArgs()) {
            LogUtils.e(TAG, "share: the request fails its checks");
            return false;
        }
        Share.Response response = new Share.Response();
        String douyin = installedDouyin();
        if (douyin == null) {
            response.errorCode = BaseResp.ERROR_UNSUPPORT;
            response.errorMsg = "Douyin is not installed";
            answer(response);
            return false;
        }
        Bundle extras = new Bundle();
        request.toBundle(extras);
        extras.putString("_douyin_open_client_key", clientKey);
        extras.putString("_douyin_open_caller_package", activity.getPackageName());
        activity.startActivity(new Intent(ACTION_SHARE).setPackage(douyin).putExtras(extras));
        LogUtils.d(TAG, "share: handed to " + douyin);

        response.errorCode = BaseResp.ERROR_OK;
        answer(response);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        if (handler == null) return false;
        Bundle extras = intent == null ? null : intent.getExtras();
        if (BaseResp.typeOf(extras) != Share.TYPE) {
            handler.onErrorIntent(intent);
            return false;
        }
        handler.onResp(new Share.Response(extras));
        return true;
    }

    private String installedDouyin() {
        for (String name : DOUYIN_PACKAGES) {
            try {
                activity.getPackageManager().getPackageInfo(name, 0);
                return name;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return null;
    }

    private void answer(BaseResp response) {
        Bundle extras = new Bundle();
        response.toBundle(extras);
        String app = activity.getPackageName();
        activity.startActivity(new Intent().setClassName(app, app + ".douyinapi.DouYinEntryActivity").putExtras(extras));
    }
}
