package com.g.gysdk.dcloud;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * The floating form of LoginActivity (LoginStyle.fullScreen == false): the same page in a window as tall as
 * its content at the bottom of the screen, over the dimmed page that opened it. Its manifest entry gives it
 * a translucent theme, so that the opening page stays visible.
 */
public class FloatLoginActivity extends LoginActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setDimAmount(0.5f);
    }
}
