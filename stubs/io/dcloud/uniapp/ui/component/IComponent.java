// Stand-in for the framework's IComponent (the framework is not served): a native component, the
// Android view side of one element, as the render tasks, the page proxy and the first commit's
// BasicComponent (which implements it) see it.
package io.dcloud.uniapp.ui.component;

import android.content.Context;
import android.view.View;

import app.component.HoverGestureHandler;
import io.dcloud.uniapp.appframe.PageProxy;
import io.dcloud.uniapp.runtime.UniEvent;
import io.dcloud.uniapp.ui.IComponentHolder;
import io.dcloud.uts.Map;

import org.jetbrains.annotations.Nullable;

public interface IComponent {
    String getId();

    void setId(String id);

    IComponentData getComponentData();

    PageProxy getPageProxy();

    Context getContext();

    View getHostView();

    boolean hasHostView();

    View getAndroidView();

    void createComponentHostView();

    void deleteHostView();

    void replaceHostView(View hostView);

    /** Puts the host view where it shows; the body's goes into the page's render container. */
    default void render() {
    }

    IComponent getParent();

    int getChildCount();

    IComponent getChildAt(int index);

    /** Adds child before anchor, or last without one. */
    void addChildComponent(IComponent child, IComponent anchor);

    void removeChildComponent(IComponent child);

    boolean isRootComponent();

    Scrollable getFirstScroller();

    Scrollable getParentScroller();

    void addEvent(String type);

    void removeEvent(String type);

    boolean containsEvent(String event);

    /** Whether this component or a parent listens for the gesture. */
    boolean containsGesture(String type);

    void sendEvent(String type, Object value);

    void sendEvent(String type, UniEvent value);

    void updateExtra(Object extra);

    void updateComponentLayout(int left, int top, int layoutWidth, int layoutHeight);

    void updateComponentStyles(Map<String, Object> styles, boolean replace);

    void updateComponentAttrs(Map<String, Object> attrs);

    void updateStyleByPseudo(Map<String, Object> styles);

    Map<String, Object> getStyle();

    Map<String, Object> getAttrs();

    void bindData(boolean replace);

    void bindHolder(IComponentHolder holder);

    void onRenderStart();

    void onRenderFinish();

    boolean isRenderFinish();

    void setRenderFinish(boolean renderFinish);

    default boolean getRenderFinish() {
        return isRenderFinish();
    }

    boolean isPreRemove();

    void setPreRemove(boolean preRemove);

    boolean isDestroyed();

    void destroy();

    void ignoreFocus();

    void interceptFocus();

    Integer getZIndex();

    void setZIndex(@Nullable Integer zIndex);

    boolean getSupportBackground();

    boolean getSupportBorder();

    boolean getSupportBoxShadow();

    int getAbsoluteX();

    int getAbsoluteY();

    int getLayoutX();

    int getLayoutY();

    int getLayoutWidth();

    int getLayoutHeight();

    void setHoverClassStatus(boolean status);

    void setHoverReceiveTouch(boolean receiveTouch);

    HoverGestureHandler getHoverClass();

    void setLayoutRTL(boolean layoutRTL);

    boolean isLayoutRTL();

    boolean takeScreenshot(String savePath);

    /** The render tasks' way to send changed styles, through the element's transitions. */
    final class a_2 {
        private a_2() {
        }

        /** Bit 2 of mask leaves replace at its default, false. */
        public static void a(IComponent component, Map<String, Object> styles, boolean replace, int mask, Object unused) {
            ComponentStyles.INSTANCE.update(component, styles, (mask & 2) == 0 && replace);
        }
    }
}
