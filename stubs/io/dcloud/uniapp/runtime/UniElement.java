// Stand-in for the framework's element interface (not served): an element of a page's document,
// with the DOM operations that the Vue runtime uses and the members that the project calls.
package io.dcloud.uniapp.runtime;

import android.app.Activity;
import android.view.View;
import io.dcloud.uts.UTSArray;
import io.dcloud.uts.UniCallbackWrapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface UniElement {
    String getId();

    String getTagName();

    String getNodeName();

    UniElement getParentNode();

    UniElement getParentElement();

    UTSArray<UniElement> getChildNodes();

    UTSArray<UniElement> getChildren();

    UniElement getFirstChild();

    UniElement getLastChild();

    UniElement getNextSibling();

    UniElement querySelector(String selector);

    UniElement getPreviousSibling();

    void appendChild(UniElement child);

    void insertBefore(UniElement child, UniElement anchor);

    void removeChild(UniElement child);

    Object getAnyAttribute(String key);

    String getAttribute(String key);

    void setAnyAttribute(String key, Object value);

    void setAttribute(String key, String value);

    void removeAttribute(String key);

    UniCSSStyleDeclaration getStyle();

    UniCallbackWrapper addEventListener(String type, Function1<? super UniEvent, Unit> callback);

    void removeEventListener(String type, UniCallbackWrapper callback);

    void dispatchEvent(String type, UniEvent event);

    Number getOffsetLeft();

    Number getOffsetTop();

    Number getOffsetWidth();

    Number getOffsetHeight();

    Number getScrollHeight();

    DOMRect getBoundingClientRect();

    View getAndroidView();

    Activity getAndroidActivity();
}
