// Stand-in for the WeChat OpenSDK's IWXAPI implementation: WeChat (com.tencent.mm) is another app,
// reached by intents. A request goes to WeChat's package with the request in its extras; WeChat's
// answer comes back to the app's <package>.wxapi.WXEntryActivity with the answer in its extras.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

final class WXApiImpl implements IWXAPI {
    static final String WECHAT_PACKAGE = "com.tencent.mm";
    static final String ACTION_SEND = "com.tencent.mm.opensdk.action.SEND_REQ";
    private static final String TAG = "MicroMsg.SDK.WXApiImpl";

    private final Context context;
    private String appId;

    WXApiImpl(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        if (appId == null || appId.isEmpty()) return false;
        this.appId = appId;
        return isWXAppInstalled();
    }

    @Override
    public boolean isWXAppInstalled() {
        try {
            context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * WeChat takes the request and answers the app's entry activity: here it is sent on at once,
     * so the answer is ERR_OK with the request's transaction.
     */
    @Override
    public boolean sendReq(BaseReq req) {
        if (req == null || !req.checkArgs()) {
            Log.e(TAG, "sendReq checkArgs fail");
            return false;
        }
        if (!isWXAppInstalled()) {
            Log.e(TAG, "sendReq failed, WeChat is not installed");
            return false;
        }
        Bundle extras = new Bundle();
        req.toBundle(extras);
        extras.putString("_mmessage_appPackage", context.getPackageName());
        extras.putString("_mmessage_appId", appId);
        context.startActivity(new Intent(ACTION_SEND).setPackage(WECHAT_PACKAGE).putExtras(extras)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        // Always ERR_OK at once; with WeChat's SDK, WeChat answers when the user is done, maybe
        // with a cancel.
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.transaction = req.transaction;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        String app = context.getPackageName();
        context.startActivity(new Intent().setClassName(app, app + ".wxapi.WXEntryActivity").putExtras(answer)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || handler == null || !intent.hasExtra("_wxapi_command_type")) return false;
        Bundle extras = intent.getExtras();
        // Only SendMessageToWX answers here; WeChat's SDK passes other command types too.
        if (extras.getInt("_wxapi_command_type") != SendMessageToWX.COMMAND_TYPE) return false;
        handler.onResp(new SendMessageToWX.Resp(extras));
        return true;
    }
}
