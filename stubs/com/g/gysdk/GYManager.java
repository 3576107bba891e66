// Stand-in for the one-key-login SDK's GYManager (com.g.gysdk): the carrier is the app's backend replacement (SERVER_URL), the number is the SIM's line number.
package com.g.gysdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import com.g.gysdk.util.ExceptionLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;

/**
 * Results reach the GyCallBack on the main looper.
 * <ul>
 * <li>pre-login success: code 0, msg {"number":"138****1234","operator":"CM"};</li>
 * <li>login success: code 0, msg {"data":{"token":"…","operator":"CM"}}, gyuid and operator set;</li>
 * <li>failures: code CODE_NOT_INITIALISED, CODE_PRELOGIN_FAILED or CODE_LOGIN_FAILED, msg the reason in plain text.</li>
 * </ul>
 */
public class GYManager {
    private static final int CODE_SUCCESS = 0;
    /** No context: init was not called with one. */
    private static final int CODE_NOT_INITIALISED = 30004;
    /** Pre-login failed: no SIM number, so no carrier. */
    private static final int CODE_PRELOGIN_FAILED = 30005;
    /** Login failed: no SIM number, or the carrier gave no token. */
    private static final int CODE_LOGIN_FAILED = 30006;
    /** What the UI error listener hears when the login button is clicked with the agreement box unticked. */
    private static final String UI_ERROR_PRIVACY_UNCHECKED = "隐私协议未打勾";

    private static GYManager instance;

    private Context context;
    private GyCallBack initCallBack;
    private GyPreloginResult preLoginResult;
    private boolean preLoginValid;

    private GYManager() {
    }

    public static synchronized GYManager getInstance() {
        if (instance == null) {
            instance = new GYManager();
        }
        return instance;
    }

    /** Records the context (and the callback, which is not called). */
    public void init(Context context, GyCallBack callBack) {
        this.context = context == null ? null : context.getApplicationContext();
        this.initCallBack = callBack;
    }

    /** Reads this device's number: with one it succeeds and keeps a pre-login result, without one it fails. */
    public void ePreLogin(int timeout, GyCallBack callBack) {
        Context ctx = context;
        if (ctx == null) {
            report(callBack, failure(null, CODE_NOT_INITIALISED, "一键登录未初始化"));
            return;
        }
        String number = deviceNumber(ctx);
        if (number.isEmpty()) {
            preLoginValid = false;
            report(callBack, failure(ctx, CODE_PRELOGIN_FAILED, "运营商不可用：未读取到本机号码"));
            return;
        }
        String operator = operatorOf(ctx, number);
        preLoginResult = new GyPreloginResult(operator, privacyName(operator), agreementUrl(ctx));
        preLoginValid = true;
        String msg;
        try {
            msg = new JSONObject().put("number", mask(number)).put("operator", operator).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        report(callBack, new GYResponse(gyuid(ctx), CODE_SUCCESS, msg, operator, true));
    }

    /** True after a successful pre-login until a login uses it up or a pre-login fails. */
    public boolean isPreLoginResultValid() {
        return preLoginValid;
    }

    /** The last pre-login's result; before any, one with no operator and the general carrier agreement. */
    public GyPreloginResult getPreLoginResult() {
        if (preLoginResult != null) {
            return preLoginResult;
        }
        return new GyPreloginResult("", privacyName(""), context == null ? "" : agreementUrl(context));
    }

    /**
     * Logs in with this device's number without a page: asks the carrier for a token.
     * {@code options} is not read (the callers pass null).
     */
    public void login(int timeout, Object options, GyCallBack callBack) {
        Context ctx = context;
        if (ctx == null) {
            report(callBack, failure(null, CODE_NOT_INITIALISED, "一键登录未初始化"));
            return;
        }
        String number = deviceNumber(ctx);
        if (number.isEmpty()) {
            report(callBack, failure(ctx, CODE_LOGIN_FAILED, "运营商不可用：未读取到本机号码"));
            return;
        }
        requestToken(ctx, number, operatorOf(ctx, number), timeout, null, callBack);
    }

    /**
     * The carrier's login page step on the app's own page: shows the masked number and the slogan in the
     * param's views, and logs in when the param's login button is clicked with the agreement box ticked.
     */
    public void eAccountLogin(final EloginActivityParam param, final int timeout, final GyCallBack callBack) {
        if (context == null && param.activity != null) {
            context = param.activity.getApplicationContext();
        }
        final Context ctx = context;
        if (ctx == null) {
            report(callBack, failure(null, CODE_NOT_INITIALISED, "一键登录未初始化"));
            return;
        }
        final String number = deviceNumber(ctx);
        if (number.isEmpty()) {
            report(callBack, failure(ctx, CODE_LOGIN_FAILED, "运营商不可用：未读取到本机号码"));
            return;
        }
        final String operator = operatorOf(ctx, number);
        if (param.numberTextview != null) {
            param.numberTextview.setText(mask(number));
        }
        if (param.sloganTextview != null) {
            param.sloganTextview.setText(slogan(operator));
        }
        if (param.loginButton == null) {
            return;
        }
        param.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean vetoed = false;
                if (param.loginOnClickListener != null) {
                    try {
                        param.loginOnClickListener.onClick(v);
                    } catch (RuntimeException e) {
                        vetoed = true;
                    }
                }
                if (param.privacyCheckbox != null && !param.privacyCheckbox.isChecked()) {
                    if (param.uiErrorListener != null) {
                        param.uiErrorListener.onError(UI_ERROR_PRIVACY_UNCHECKED);
                    }
                    return;
                }
                if (vetoed) {
                    return;
                }
                v.setEnabled(false);
                requestToken(ctx, number, operator, timeout, v, callBack);
            }
        });
    }

    // ---- the carrier ----

    /** POST SERVER_URL/carrier/token {"phone": number} on a background thread; reports on the main looper. */
    private void requestToken(final Context ctx, final String number, final String operator, final int timeout,
                              final View busyView, final GyCallBack callBack) {
        final String server = serverUrl(ctx);
        final String gyuid = gyuid(ctx);
        if (server.isEmpty()) {
            finishLogin(busyView, callBack, new GYResponse(gyuid, CODE_LOGIN_FAILED, "SERVER_URL 未配置", operator, false));
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                GYResponse response;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(server + "/carrier/token").openConnection();
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    byte[] body = new JSONObject().put("phone", number).toString().getBytes(StandardCharsets.UTF_8);
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(body);
                    }
                    int status = connection.getResponseCode();
                    String text = readAll(status < 400 ? connection.getInputStream() : connection.getErrorStream());
                    connection.disconnect();
                    JSONObject reply = text.trim().isEmpty() ? new JSONObject() : new JSONObject(text);
                    String token = reply.optString("token", "");
                    if (status == 200 && !token.isEmpty()) {
                        String msg = new JSONObject()
                                .put("data", new JSONObject().put("token", token).put("operator", operator))
                                .toString();
                        response = new GYResponse(gyuid, CODE_SUCCESS, msg, operator, true);
                    } else {
                        response = new GYResponse(gyuid, CODE_LOGIN_FAILED,
                                reply.optString("error", "运营商取号失败：HTTP " + status), operator, false);
                    }
                } catch (IOException | JSONException e) {
                    ExceptionLogger.logWithTag("carrier token", e);
                    response = new GYResponse(gyuid, CODE_LOGIN_FAILED, "运营商取号失败：" + e, operator, false);
                }
                finishLogin(busyView, callBack, response);
            }
        }, "gy-login").start();
    }

    private void finishLogin(final View busyView, final GyCallBack callBack, final GYResponse response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (response.isSuccess()) {
                    preLoginValid = false;
                }
                if (busyView != null) {
                    busyView.setEnabled(true);
                }
                deliver(callBack, response);
            }
        });
    }

    private static void report(final GyCallBack callBack, final GYResponse response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                deliver(callBack, response);
            }
        });
    }

    private static void deliver(GyCallBack callBack, GYResponse response) {
        if (callBack == null) {
            return;
        }
        if (response.isSuccess()) {
            callBack.onSuccess(response);
        } else {
            callBack.onFailed(response);
        }
    }

    private static GYResponse failure(Context ctx, int code, String msg) {
        return new GYResponse(ctx == null ? "" : gyuid(ctx), code, msg, "", false);
    }

    private static String readAll(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        try (InputStream input = in) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = input.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    // ---- the device and the app ----

    /** The SIM's line number as 11 digits (a leading +86 dropped), or "" when there is none. */
    private static String deviceNumber(Context ctx) {
        TelephonyManager telephony = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String line = null;
        try {
            line = telephony == null ? null : telephony.getLine1Number();
        } catch (SecurityException e) {
            ExceptionLogger.logWithTag("getLine1Number", e);
        }
        if (line == null) {
            return "";
        }
        String digits = line.replaceAll("[^0-9]", "");
        if (digits.length() == 13 && digits.startsWith("86")) {
            digits = digits.substring(2);
        }
        return digits;
    }

    /** From the SIM's MCC+MNC, else from the number's prefix; "" when neither tells. */
    private static String operatorOf(Context ctx, String number) {
        TelephonyManager telephony = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
        String sim = telephony == null ? null : telephony.getSimOperator();
        if (sim != null) {
            switch (sim) {
                case "46000": case "46002": case "46004": case "46007": case "46008": case "46013":
                    return "CM";
                case "46001": case "46006": case "46009":
                    return "CU";
                case "46003": case "46005": case "46011":
                    return "CT";
                default:
                    break;
            }
        }
        if (number.length() != 11) {
            return "";
        }
        String p3 = number.substring(0, 3);
        if (Arrays.asList("134", "135", "136", "137", "138", "139", "147", "150", "151", "152", "157", "158", "159",
                "172", "178", "182", "183", "184", "187", "188", "195", "197", "198").contains(p3)) {
            return "CM";
        }
        if (Arrays.asList("130", "131", "132", "145", "155", "156", "166", "171", "175", "176", "185", "186", "196")
                .contains(p3)) {
            return "CU";
        }
        if (Arrays.asList("133", "149", "153", "173", "174", "177", "180", "181", "189", "190", "191", "193", "199")
                .contains(p3)) {
            return "CT";
        }
        return "";
    }

    /** 13812341234 → 138****1234. */
    private static String mask(String number) {
        if (number.length() < 7) {
            return number;
        }
        return number.substring(0, 3) + "****" + number.substring(number.length() - 4);
    }

    private static String slogan(String operator) {
        switch (operator) {
            case "CM": return "中国移动提供认证服务";
            case "CU": return "认证服务由联通统一认证提供";
            case "CT": return "天翼账号提供认证服务";
            default: return "运营商提供认证服务";
        }
    }

    private static String privacyName(String operator) {
        switch (operator) {
            case "CM": return "《中国移动认证服务条款》";
            case "CU": return "《联通统一认证服务条款》";
            case "CT": return "《天翼账号服务与隐私协议》";
            default: return "《运营商认证服务协议》";
        }
    }

    /**
     * The manifest meta-data SERVER_URL without a trailing slash, "" when unset. Read from the context's
     * ApplicationInfo, else from the PackageManager's (Robolectric fills metaData only in the latter).
     */
    private static String serverUrl(Context ctx) {
        Bundle meta = ctx.getApplicationInfo().metaData;
        String url = meta == null ? null : meta.getString("SERVER_URL");
        if (url == null) {
            try {
                meta = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA).metaData;
                url = meta == null ? null : meta.getString("SERVER_URL");
            } catch (PackageManager.NameNotFoundException e) {
                ExceptionLogger.logWithTag("SERVER_URL", e);
            }
        }
        if (url == null) {
            return "";
        }
        while (url.endsWith("/")) {
            url = url.substring(0, url.length() - 1);
        }
        return url;
    }

    private static String agreementUrl(Context ctx) {
        return serverUrl(ctx) + "/agreement/carrier";
    }

    /** This install's id: a name-UUID of the package and ANDROID_ID, 32 hex digits. */
    private static String gyuid(Context ctx) {
        String androidId = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID);
        String name = ctx.getPackageName() + ":" + (androidId == null ? "" : androidId);
        return UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }
}
