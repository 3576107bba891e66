// Stand-in for the framework's element interface (not served): an element of a page's document,
// with the members that the project calls.
package io.dcloud.uniapp.runtime;

import android.app.Activity;
import android.view.View;
import io.dcloud.uts.UTSArray;

public interface UniElement {
    String getTagName();

    UniElement getParentElement();

    UTSArray<UniElement> getChildren();

    UniCSSStyleDeclaration getStyle();

    Number getOffsetWidth();

    Number getOffsetHeight();

    View getAndroidView();

    Activity getAndroidActivity();
}
