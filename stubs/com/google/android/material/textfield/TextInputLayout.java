// Stand-in for Material Components' TextInputLayout (the AAR's dependencies are not served here): the view
// with the framework members that the project calls.
package com.google.android.material.textfield;

import android.content.Context;
import android.widget.LinearLayout;

public class TextInputLayout extends LinearLayout {
    public TextInputLayout(Context context) {
        super(context);
    }
}
