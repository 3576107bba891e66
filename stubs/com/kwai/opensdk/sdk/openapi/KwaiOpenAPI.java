// Stand-in for the Kuaishou OpenSDK's KwaiOpenAPI: the Kuaishou apps (com.smile.gifmaker,
// com.kuaishou.nebula) are other apps, reached by intents. A request goes to the first installed app
// of its platforms with the request in its extras, and the listeners hear the answer on the main
// looper: ERR_OK when an app took it, ERR_NOT_INSTALLED (after opening the market page when the
// config asks for it) when none is installed, ERR_PARAM when it fails its checks.
package com.kwai.opensdk.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.kwai.opensdk.sdk.model.base.BaseReq;
import com.kwai.opensdk.sdk.model.base.BaseResp;
import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;
import com.kwai.opensdk.sdk.utils.KwaiPlatformUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class KwaiOpenAPI implements IKwaiOpenAPI {
    static final String ACTION_SHARE = "com.kwai.opensdk.action.SHARE";

    private final Context context;
    private final String sessionId = UUID.randomUUID().toString();
    private final List<IKwaiAPIEventListener> listeners = new ArrayList<>();
    private OpenSdkConfig config = new OpenSdkConfig.Builder().build();

    public KwaiOpenAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void setOpenSdkConfig(OpenSdkConfig config) {
        this.config = config;
    }

    @Override
    public void addKwaiAPIEventListerer(IKwaiAPIEventListener listener) {
        listeners.add(listener);
    }

    @Override
    public String getOpenAPISessionId() {
        return sessionId;
    }

    @Override
    public boolean sendReq(BaseReq req, Activity activity) {
        BaseResp resp = new BaseResp(req);
        if (!req.checkArgs()) {
            resp.errorCode = BaseResp.ERR_PARAM;
            resp.errorMsg = "the request fails its checks";
            answer(resp);
            return false;
        }
        String platform = KwaiPlatformUtil.getInstalledPlatform(context, req);
        if (platform == null) {
            if (config.goToMarketAppNotInstall) {
                String market = "market://details?id=" + KwaiPlatformUtil.packageOf(req.getPlatformArray()[0]);
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(market)));
            }
            resp.errorCode = BaseResp.ERR_NOT_INSTALLED;
            resp.errorMsg = "Kuaishou is not installed";
            answer(resp);
            return false;
        }
        Bundle extras = new Bundle();
        req.toBundle(extras);
        extras.putString("kwai_caller_package", context.getPackageName());
        Intent intent = new Intent(ACTION_SHARE).setPackage(KwaiPlatformUtil.packageOf(platform)).putExtras(extras);
        if (config.setNewTaskFlag) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (config.setClearTaskFlag) intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);

        resp.errorCode = BaseResp.ERR_OK;
        resp.platform = platform;
        answer(resp);
        return true;
    }

    private void answer(BaseResp resp) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (IKwaiAPIEventListener listener : new ArrayList<>(listeners)) listener.onRespResult(resp);
        });
    }
}
