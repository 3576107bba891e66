// Stand-in for the framework's IComponentData (the framework is not served): what a component knows
// of its element: styles, attributes, events, its laid-out box, and the calls back to the element.
package io.dcloud.uniapp.ui.component;

import android.view.View;

import java.util.Set;

import io.dcloud.uniapp.dom.flexbox.FlexNodeStyle;
import io.dcloud.uniapp.runtime.UniEvent;
import io.dcloud.uts.Map;

public interface IComponentData {
    String getId();

    /** "body_node" for a page's body. */
    String getType();

    Map<String, Object> getStyleMap();

    Map<String, Object> getAttrsMap();

    Set<String> getEvents();

    float getLayoutX();

    float getLayoutY();

    float getLayoutWidth();

    float getLayoutHeight();

    /** The box on the page, in px. */
    float getPageX();

    float getPageY();

    float getPadding(FlexNodeStyle.Edge edge);

    float getBorder(FlexNodeStyle.Edge edge);

    void setLayoutSize(float x, float y, float width, float height);

    boolean isDisplayNone();

    boolean isFixed();

    /** The host view goes into its parent's view (unless fixed). */
    boolean getHostToParent();

    boolean getLazy();

    void setStyleWidth(float width);

    void setStyleHeight(float height);

    void setMeasureFunction(ComponentMeasureFunction function);

    void setHoverStyle(Map<Object, Object> styles);

    void resetHoverStyle(Map<Object, Object> styles);

    void dispatchEvent(String type, UniEvent event);

    void dispatchEvent(String type, Object value);

    void dispatchComponentViewCreated(View view);

    void clear();
}
