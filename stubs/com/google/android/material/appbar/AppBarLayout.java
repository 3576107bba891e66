// Stand-in for Material Components' AppBarLayout (the AAR's dependencies are not served here): the view
// with the framework members that the project calls.
package com.google.android.material.appbar;

import android.content.Context;
import android.widget.LinearLayout;

public class AppBarLayout extends LinearLayout {
    public AppBarLayout(Context context) {
        super(context);
    }
}
