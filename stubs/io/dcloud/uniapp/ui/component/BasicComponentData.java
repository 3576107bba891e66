// Stand-in for the framework's BasicComponentData (the framework is not served): a component's view
// of its element: the element's styles, attributes, events and laid-out box, and the way back to it
// for events and sizes.
package io.dcloud.uniapp.ui.component;

import android.view.View;

import java.util.Collections;
import java.util.Set;

import io.dcloud.uniapp.dom.flexbox.FlexNodeStyle;
import io.dcloud.uniapp.dom.flexbox.FlexPositionType;
import io.dcloud.uniapp.runtime.IUniNativeElement;
import io.dcloud.uniapp.runtime.UniCustomEvent;
import io.dcloud.uniapp.runtime.UniElementImpl;
import io.dcloud.uniapp.runtime.UniEvent;
import io.dcloud.uts.Map;

public class BasicComponentData implements IComponentData {
    private final String mId;
    private IUniNativeElement mNode;
    private float mLayoutX;
    private float mLayoutY;
    private float mLayoutWidth;
    private float mLayoutHeight;

    public BasicComponentData(String id, IUniNativeElement node) {
        this.mId = id;
        this.mNode = node;
    }

    public IUniNativeElement getNode() {
        return mNode;
    }

    private UniElementImpl element() {
        return mNode instanceof UniElementImpl ? (UniElementImpl) mNode : null;
    }

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public String getType() {
        UniElementImpl element = element();
        return element == null ? "" : element.getNodeType();
    }

    @Override
    public Map<String, Object> getStyleMap() {
        UniElementImpl element = element();
        return element == null ? new Map<>() : element.getStyle().getStyleMap();
    }

    @Override
    public Map<String, Object> getAttrsMap() {
        UniElementImpl element = element();
        return element == null ? new Map<>() : element.getAttributes();
    }

    @Override
    public Set<String> getEvents() {
        UniElementImpl element = element();
        return element == null ? Collections.emptySet() : element.getEventTypes();
    }

    @Override
    public float getLayoutX() {
        return mLayoutX;
    }

    @Override
    public float getLayoutY() {
        return mLayoutY;
    }

    @Override
    public float getLayoutWidth() {
        return mLayoutWidth;
    }

    @Override
    public float getLayoutHeight() {
        return mLayoutHeight;
    }

    @Override
    public float getPageX() {
        UniElementImpl element = element();
        return element == null ? 0f : element.getDomRect().getX().floatValue();
    }

    @Override
    public float getPageY() {
        UniElementImpl element = element();
        return element == null ? 0f : element.getDomRect().getY().floatValue();
    }

    @Override
    public float getPadding(FlexNodeStyle.Edge edge) {
        UniElementImpl element = element();
        return element == null ? 0f : element.getPadding(edge);
    }

    @Override
    public float getBorder(FlexNodeStyle.Edge edge) {
        UniElementImpl element = element();
        return element == null ? 0f : element.getBorder(edge);
    }

    @Override
    public void setLayoutSize(float x, float y, float width, float height) {
        mLayoutX = x;
        mLayoutY = y;
        mLayoutWidth = width;
        mLayoutHeight = height;
    }

    @Override
    public boolean isDisplayNone() {
        UniElementImpl element = element();
        return element != null && element.getDisplay() == FlexNodeStyle.Display.DISPLAY_NONE;
    }

    @Override
    public boolean isFixed() {
        UniElementImpl element = element();
        return element != null && element.getPositionType() == FlexPositionType.FIXED;
    }

    @Override
    public boolean getHostToParent() {
        return true;
    }

    @Override
    public boolean getLazy() {
        UniElementImpl element = element();
        return element != null && element.getLazy();
    }

    @Override
    public void setStyleWidth(float width) {
        UniElementImpl element = element();
        if (element != null) element.setStyleWidth(width);
    }

    @Override
    public void setStyleHeight(float height) {
        UniElementImpl element = element();
        if (element != null) element.setStyleHeight(height);
    }

    @Override
    public void setMeasureFunction(ComponentMeasureFunction function) {
        UniElementImpl element = element();
        if (element != null) element.setMeasureFunction(function);
    }

    /** The hover styles go over the component's own. */
    @Override
    public void setHoverStyle(Map<Object, Object> styles) {
        UniElementImpl element = element();
        if (element == null || element.getComponent() == null || styles == null) return;
        Map<String, Object> pseudo = new Map<>();
        for (java.util.Map.Entry<Object, Object> e : styles.entrySet()) pseudo.put(String.valueOf(e.getKey()), e.getValue());
        element.getComponent().updateStyleByPseudo(pseudo);
    }

    /** The element's own values come back for the hover styles' keys ("" for what it lacks). */
    @Override
    public void resetHoverStyle(Map<Object, Object> styles) {
        UniElementImpl element = element();
        if (element == null || element.getComponent() == null || styles == null) return;
        Map<String, Object> own = new Map<>();
        for (Object key : styles.keySet()) {
            Object value = element.getStyle().getStyleMap().get(String.valueOf(key));
            own.put(String.valueOf(key), value == null ? "" : value);
        }
        element.getComponent().updateStyleByPseudo(own);
    }

    @Override
    public void dispatchEvent(String type, UniEvent event) {
        if (mNode != null) mNode.dispatchEvent(type, event);
    }

    /** A value that is not an event goes as the detail of a custom event. */
    @Override
    public void dispatchEvent(String type, Object value) {
        if (value instanceof UniEvent) {
            dispatchEvent(type, (UniEvent) value);
        } else {
            dispatchEvent(type, new UniCustomEvent<>(type, value));
        }
    }

    @Override
    public void dispatchComponentViewCreated(View view) {
    }

    /** The component is gone: it lets go of its element. */
    @Override
    public void clear() {
        mNode = null;
    }
}
