// Stand-in for the framework's IUniNativeElement (the framework is not served): an element as the
// native side sees it: its node id and type, its position, its children and its Android view.
package io.dcloud.uniapp.runtime;

import android.view.View;

import io.dcloud.uniapp.dom.flexbox.FlexNodeStyle;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface IUniNativeElement extends UniElement {
    String getNodeId();

    String getTypeName();

    /** An element that a list recycles. */
    boolean isRecycler();

    /** The laid-out position in px, relative to the parent; NaN before layout. */
    float getX();

    float getY();

    float getLayoutX();

    float getLayoutY();

    float getLayoutWidth();

    float getLayoutHeight();

    FlexNodeStyle.Display getDisplay();

    IUniNativeElement getParent();

    /** What the element's component shows besides its styles, such as a text's laid-out lines. */
    Object getData();

    int getChildCount();

    IUniNativeElement getChildNodeAt(int index);

    boolean isDestroy();

    /** Calls back on the UI thread with the element's Android view, or null when it has none. */
    void getContainerView(Function1<? super View, Unit> callback);
}
