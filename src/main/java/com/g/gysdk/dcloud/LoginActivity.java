/*
 * Shows the one-tap login page. The static start stores the style, the callbacks and the timeout
 * in static fields, then opens this activity. If a style is given with fullScreen false, it opens
 * FloatLoginActivity instead. onCreate reads those fields to style the views and binds the views
 * into an EloginActivityParam. It then starts the SDK's eAccountLogin, which passes its result on
 * to the stored GyCallBack. onDestroy clears every static field, and closeAuthPage finishes the
 * page that was created most recently. start must therefore run before the page is created;
 * otherwise onCreate sees empty fields and uses the defaults.
 */
package com.g.gysdk.dcloud;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.g.gysdk.EloginActivityParam;
import com.g.gysdk.GYManager;
import com.g.gysdk.GYResponse;
import com.g.gysdk.GyCallBack;
import com.g.gysdk.GyPreloginResult;
import com.g.gysdk.R;
import com.g.gysdk.util.ExceptionLogger;
import com.g.gysdk.view.ELoginWebActivity;

import java.io.File;

public class LoginActivity extends Activity {

    private static final String TAG = "LoginActivity";
    private CheckBox mCheckBox;
    /**
     * Set at the end of onCreate and cleared in onDestroy. It lets closeAuthPage finish the page
     * from outside.
     */
    private static Activity loginActivity;
    /**
     * These static fields are written by start and read in onCreate. A later call to start
     * overwrites them for any page not yet created.
     */
    private static GyCallBack gyCallBack;
    private static LoginStyle loginStyle;
    private static UICallback uiCallback;
    private static int loginTimeout;

    public LoginActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewUtil.setStatusBarTransparent(0, 0, this);
        ViewUtil.setStatusBarLightMode(true, this);
        this.setContentView(R.layout.gy_activity_dclould_login);
        final TextView mobileTv = this.findViewById(R.id.gy_dcloud_number);
        final TextView sloganText = this.findViewById(R.id.gy_dcloud_slogan);
        final Button loginBtn = this.findViewById(R.id.gy_dcloud_login);
        final CheckBox mCheckBox = this.findViewById(R.id.gy_dcloud_privacy_checkbox);
        final TextView mPrivacyText = this.findViewById(R.id.gy_dcloud_privacy_text);

        // A bad colour string makes Color.parseColor throw. That error, or any other styling
        // error, is only logged, and the layout's defaults stay in place.
        try {
            ImageView logoImg = findViewById(R.id.gy_dcloud_logo);
            LoginStyle style = loginStyle;
            if (style != null) {
                if (style.backgroundColor != null) {
                    findViewById(R.id.gy_dcloud_content).setBackgroundColor(Color.parseColor(style.backgroundColor));
                }
                if (!TextUtils.isEmpty(style.loginBtnText)) {
                    loginBtn.setText(style.loginBtnText);
                }

                // A null logo covers an empty path, a missing file or a file that cannot be
                // decoded; in each case the app icon is shown instead. An icon id of 0 means there
                // is no icon, so the layout's image is left unchanged.
                Bitmap logo = decodeLogo(style.logoPath);
                if (logo != null) {
                    logoImg.setImageBitmap(logo);
                } else {
                    int appIcon = getApplicationInfo().icon;
                    if (appIcon != 0) {
                        logoImg.setImageResource(appIcon);
                    }
                }

            } else {
                int appIcon = getApplicationInfo().icon;
                if (appIcon != 0) {
                    logoImg.setImageResource(appIcon);
                }
            }
        } catch (Throwable e) {
            ExceptionLogger.logException(e);
        }
        mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d(TAG, "点击了隐私协议checkBox，当前状态：" + ((CheckBox) v).isChecked());
            }
        });
        findViewById(R.id.gy_dcloud_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        this.mCheckBox = mCheckBox;
        initPrivacyTv(mPrivacyText);

        EloginActivityParam layoutParam = new EloginActivityParam()
                .setActivity(this)
                .setNumberTextview(mobileTv)
                .setSloganTextview(sloganText)
                .setLoginButton(loginBtn)
                .setPrivacyCheckbox(mCheckBox)
                .setPrivacyTextview(mPrivacyText)
                .setUiErrorListener(new EloginActivityParam.UIErrorListener() {
                    @Override
                    public void onError(String msg) {
                        if (uiCallback != null) {
                            uiCallback.onUIError(msg);
                        }
                    }
                })
                .setLoginOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This throws when the privacy box is unchecked and returns normally when
                        // it is checked.
                        if (!mCheckBox.isChecked()) {
                            throw new IllegalStateException("");
                        }
                    }
                });
        // A timeout of zero or less falls back to 10 * 1000. For example, 0 becomes 10000, while
        // 5000 stays 5000.
        int timeout = loginTimeout > 0 ? loginTimeout : 10 * 1000;
        // gyCallBack is read when the result arrives. If onDestroy has already cleared it, the
        // result is dropped. An exception thrown by the caller's callback is printed and not
        // passed on.
        GYManager.getInstance().eAccountLogin(layoutParam, timeout, new GyCallBack() {
            @Override
            public void onSuccess(GYResponse gyResponse) {
                try {
                    if (gyCallBack != null){
                        gyCallBack.onSuccess(gyResponse);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(GYResponse gyResponse) {
                try {
                    if (gyCallBack != null){
                        gyCallBack.onFailed(gyResponse);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        loginActivity = this;
    }

    /**
     * Returns null for an empty path or a missing file. BitmapFactory also returns null for a file
     * it cannot decode.
     */
    private static Bitmap decodeLogo(String logoPath) {
        try {
            if (TextUtils.isEmpty(logoPath) || !(new File(logoPath).exists())) {
                return null;
            }
            return BitmapFactory.decodeFile(logoPath);
        } catch (Throwable e) {
            ExceptionLogger.logException(e);
        }
        return null;
    }

    /**
     * Makes the whole text one clickable span. A click opens ELoginWebActivity with the url and
     * the text.
     */
    private SpannableString generateSpan(final String text, final String url) {
        SpannableString spannableString = new SpannableString(text);
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                try {
                    ELoginWebActivity.start(LoginActivity.this, url, text);
                } catch (Throwable e) {
                    ExceptionLogger.logException(e);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                try {
                    // Draws the link in a fixed opaque colour with no underline.
                    ds.setColor(0xFF3973FF);
                    ds.setUnderlineText(false);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        };
        spannableString.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private void initPrivacyTv(TextView tv) {
        tv.setLineSpacing(8f, 1);
        // Without LinkMovementMethod, the TextView does not pass taps on to the ClickableSpan.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        // Assumes the SDK already holds a pre-login result. This call sits outside any try block,
        // so a null result would throw and end onCreate.
        GyPreloginResult prePhoneInfo = GYManager.getInstance().getPreLoginResult();
        // Clears any text from the layout before the parts are appended: first the clickable
        // privacy name, then the fixed suffix.
        tv.setText("");
        tv.append("");
        tv.append(generateSpan(prePhoneInfo.getPrivacyName(), prePhoneInfo.getPrivacyUrl()));
        tv.append("并使⽤用本机号码登录");
    }

    @Override
    protected void onDestroy() {
        // Resets all static state so the next start begins fresh. Login results that arrive after
        // this point reach no callback.
        super.onDestroy();
        loginActivity = null;
        gyCallBack = null;
        loginStyle = null;
        uiCallback = null;
        loginTimeout = 0;
    }

    /**
     * Stores the arguments before startActivity, because the new page reads them in onCreate. A
     * null style opens the full-screen LoginActivity. A style with fullScreen false opens
     * FloatLoginActivity. Any error is logged and nothing is opened.
     */
    public static void start(Activity activity, LoginStyle style,
                             UICallback callback, int timeout, final GyCallBack gyCallBack) {
        try {
            uiCallback = callback;
            LoginActivity.gyCallBack = gyCallBack;
            loginStyle = style;
            loginTimeout = timeout;
            Intent intent = new Intent(activity, (style == null || style.fullScreen) ? LoginActivity.class : FloatLoginActivity.class);
            activity.startActivity(intent);
        } catch (Throwable e) {
            ExceptionLogger.logException(e);
        }
    }

    /**
     * Does nothing when no page exists or the page is already finishing.
     */
    public static void closeAuthPage(){
        try {
            if (loginActivity != null && !loginActivity.isFinishing()){
                loginActivity.finish();
            }
        }catch (Throwable e){
            ExceptionLogger.logError(e);
        }

    }
}
