// Stand-in for the framework's UniElementImpl (the framework is not served): an element of a page's
// document. Its DOM operations go through the app's DomManager, which queues the render work; it is
// also the page's flex node, laid out by FlexLayout.
package io.dcloud.uniapp.runtime;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.component.ComponentFactory;
import app.dom.DomManager;
import app.dom.PropsMerger;
import io.dcloud.uniapp.UniSDKEngine;
import io.dcloud.uniapp.dom.flexbox.CSSBoxSizing;
import io.dcloud.uniapp.dom.flexbox.CssBorderStyle;
import io.dcloud.uniapp.dom.flexbox.FlexAlign;
import io.dcloud.uniapp.dom.flexbox.FlexBoxConfig;
import io.dcloud.uniapp.dom.flexbox.FlexCSSDirection;
import io.dcloud.uniapp.dom.flexbox.FlexDirection;
import io.dcloud.uniapp.dom.flexbox.FlexJustify;
import io.dcloud.uniapp.dom.flexbox.FlexNodeAPI;
import io.dcloud.uniapp.dom.flexbox.FlexNodeStyle;
import io.dcloud.uniapp.dom.flexbox.FlexOverflow;
import io.dcloud.uniapp.dom.flexbox.FlexPositionType;
import io.dcloud.uniapp.dom.flexbox.FlexUnit;
import io.dcloud.uniapp.dom.flexbox.FlexValue;
import io.dcloud.uniapp.dom.flexbox.FlexWrap;
import io.dcloud.uniapp.dom.node.PageNode;
import io.dcloud.uniapp.interfaces.IDomTask;
import io.dcloud.uniapp.interfaces.INodeData;
import io.dcloud.uniapp.ui.component.IComponent;
import io.dcloud.uniapp.util.UniUtil;
import io.dcloud.uts.Map;
import io.dcloud.uts.UTSArray;
import io.dcloud.uts.UniCallbackWrapper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import text.CaseConverter;

public class UniElementImpl implements IUniNativeElement, FlexNodeAPI<UniElementImpl> {
    private static final int EDGES = FlexNodeStyle.Edge.values().length;

    private final INodeData mNodeData;
    private final PageNode mPageNode;
    private String mId;
    private String mNodeTypeName;
    private String mNodeType = "element";

    UniElementImpl mParent;
    final ArrayList<UniElementImpl> mChildren = new ArrayList<>();

    private IComponent mComponent;
    private final Map<String, Object> mAttributes = new Map<>();
    private final UniCSSStyleDeclaration mStyle = new UniCSSStyleDeclaration(this);
    private final Map<String, Object> mComponentAttrs = new Map<>();
    private final Map<String, Object> mComponentStyle = new Map<>();
    final HashMap<String, ArrayList<UniCallbackWrapper>> listeners = new HashMap<>();
    private Object mData;
    private DOMRect mDomRect = new DOMRect(0, 0, 0, 0);
    private float mLastLayoutWidth = Float.NaN;
    private float mLastLayoutHeight = Float.NaN;
    private boolean mLazy;
    private boolean destroyed;
    private boolean nodeMeasured;

    // The flex style, which FlexStyles sets from CSS and FlexLayout reads.
    FlexCSSDirection mFlexDirection = FlexBoxConfig.INSTANCE.getDefaultFlexDirection();
    FlexDirection direction = FlexDirection.INHERIT;
    FlexWrap mWrap = FlexBoxConfig.INSTANCE.getDefaultWrap();
    FlexJustify mJustifyContent = FlexJustify.FLEX_START;
    FlexAlign mAlignItems = FlexAlign.STRETCH;
    FlexAlign mAlignSelf = FlexAlign.AUTO;
    FlexAlign mAlignContent = FlexAlign.FLEX_START;
    FlexPositionType mPositionType = FlexPositionType.RELATIVE;
    FlexOverflow mOverflow = FlexOverflow.VISIBLE;
    FlexNodeStyle.Display mDisplay = FlexNodeStyle.Display.DISPLAY_FLEX;
    CSSBoxSizing mBoxSizing = CSSBoxSizing.BORDER_BOX;
    float mFlexGrow = FlexBoxConfig.defaultFlexGrow;
    float mFlexShrink = FlexBoxConfig.defaultFlexShrink;
    FlexValue mFlexBasis = FlexValue.AUTO;
    FlexValue width = FlexValue.AUTO;
    FlexValue height = FlexValue.AUTO;
    FlexValue minWidth = FlexValue.UNDEFINED;
    FlexValue minHeight = FlexValue.UNDEFINED;
    FlexValue maxWidth = FlexValue.UNDEFINED;
    FlexValue maxHeight = FlexValue.UNDEFINED;
    final FlexValue[] margin = new FlexValue[EDGES];
    final FlexValue[] padding = new FlexValue[EDGES];
    final FlexValue[] position = new FlexValue[EDGES];
    final float[] border = new float[EDGES];
    final CssBorderStyle[] borderStyle = new CssBorderStyle[EDGES];
    FlexNodeAPI.MeasureFunction measureFunction;
    int gridCount;
    float[] gridPadding;
    float gridMainGap;
    float gridCrossGap;
    boolean gridItem;
    boolean mOriginIgnorePaddingAndBorder;

    // The layout: position in the parent, size, and the resolved left, top, right, bottom edges.
    float mLayoutX = Float.NaN;
    float mLayoutY = Float.NaN;
    float mLayoutWidth = Float.NaN;
    float mLayoutHeight = Float.NaN;
    final float[] layoutMargin = new float[4];
    final float[] layoutPadding = new float[4];
    final float[] layoutBorder = new float[4];
    boolean dirty = true;
    boolean descendantDirty;
    boolean hasNewLayout = true;

    public UniElementImpl(INodeData data, PageNode pageNode) {
        this.mNodeData = data;
        this.mPageNode = pageNode;
        this.mId = data.getId();
        this.mNodeTypeName = data.getName();
        java.util.Arrays.fill(border, Float.NaN);
    }

    // ---- identity ----

    @Override
    public String getId() {
        return mId;
    }

    @Override
    public String getNodeId() {
        return mId;
    }

    public INodeData getNodeData() {
        return mNodeData;
    }

    public PageNode getPageNode() {
        return mPageNode;
    }

    public String getNodeTypeName() {
        return mNodeTypeName;
    }

    public void setNodeTypeName(String name) {
        this.mNodeTypeName = name;
    }

    @Override
    public String getTypeName() {
        return mNodeTypeName;
    }

    public String getNodeType() {
        return mNodeType;
    }

    public void setNodeType(String nodeType) {
        this.mNodeType = nodeType;
    }

    @Override
    public String getTagName() {
        return mNodeTypeName == null ? "" : mNodeTypeName.toUpperCase();
    }

    @Override
    public String getNodeName() {
        return getTagName();
    }

    /** A node that never gets a component of its own. */
    public boolean isVirtualNode() {
        return false;
    }

    /** A node that takes part in layout only, with no view; none is, in this engine. */
    public boolean isLayoutOnly() {
        return false;
    }

    @Override
    public boolean isRecycler() {
        return false;
    }

    @Override
    public boolean isDestroy() {
        return destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
        for (UniElementImpl child : mChildren) {
            child.destroy();
        }
    }

    public boolean checkChildrenTag(String tag) {
        return true;
    }

    // ---- render side ----

    public IComponent getComponent() {
        return mComponent;
    }

    public void setComponent(IComponent component) {
        this.mComponent = component;
    }

    public Map<String, Object> getComponentAttrs() {
        return mComponentAttrs;
    }

    public Map<String, Object> getComponentStyle() {
        return mComponentStyle;
    }

    /** The attributes as set, by name. */
    public Map<String, Object> getAttributes() {
        return mAttributes;
    }

    public java.util.Set<String> getEventTypes() {
        return listeners.keySet();
    }

    public boolean getLazy() {
        return mLazy;
    }

    public void setLazy(boolean lazy) {
        this.mLazy = lazy;
    }

    public DOMRect getDomRect() {
        return mDomRect;
    }

    /** A fixed element's box is the page's, whatever its parent. */
    public void updateDomRect(DOMRect rect) {
        if (mPositionType == FlexPositionType.FIXED) {
            rect.setX(mLayoutX);
            rect.setY(mLayoutY);
        }
        this.mDomRect = rect;
    }

    public float getLastLayoutWidth() {
        return mLastLayoutWidth;
    }

    public void setLastLayoutWidth(float width) {
        this.mLastLayoutWidth = width;
    }

    public float getLastLayoutHeight() {
        return mLastLayoutHeight;
    }

    public void setLastLayoutHeight(float height) {
        this.mLastLayoutHeight = height;
    }

    /** Fires "resize" at the element's listeners when its laid-out size changed. */
    public void executeResizeObserver() {
        if (listeners.containsKey("resize")) {
            dispatchEvent("resize", new UniEvent("resize"));
        }
    }

    @Override
    public void getContainerView(Function1<? super View, Unit> callback) {
        UniSDKEngine.INSTANCE.getQueueManager().runOnUIQueue(() -> callback.invoke(mComponent == null ? null : mComponent.getHostView()));
    }

    // ---- the DOM ----

    DomManager domManager() {
        return (DomManager) mPageNode.getPage().getApp().getDomManager();
    }

    void requestBatch() {
        mPageNode.getDocument().requestBatch();
    }

    /** The styles of the element's kind, under those that it is given; null for none. */
    public Map<String, Object> getDefaultStyle() {
        return null;
    }

    /** Sets the default styles, then the attributes and styles that the node was created with. */
    public void initProps() {
        Map<String, Object> defaults = getDefaultStyle();
        if (defaults != null) {
            for (java.util.Map.Entry<String, Object> e : defaults.entrySet()) {
                mStyle.getStyleMap().put(e.getKey(), e.getValue());
                setStyleProp(e.getKey(), e.getValue(), null);
            }
        }
        for (java.util.Map.Entry<String, Object> e : mNodeData.getAttrs().entrySet()) {
            String key = CaseConverter.INSTANCE.toCamelCase(e.getKey());
            mAttributes.put(key, e.getValue());
            setAttrProp(key, e.getValue(), null);
        }
        for (java.util.Map.Entry<String, Object> e : mNodeData.getStyles().entrySet()) {
            String key = CaseConverter.INSTANCE.toCamelCase(e.getKey());
            mStyle.getStyleMap().put(key, e.getValue());
            setStyleProp(key, e.getValue(), null);
        }
    }

    @Override
    public UniElement getParentNode() {
        return mParent;
    }

    @Override
    public UniElement getParentElement() {
        return mParent;
    }

    @Override
    public UTSArray<UniElement> getChildNodes() {
        return new UTSArray<>(mChildren);
    }

    @Override
    public UTSArray<UniElement> getChildren() {
        UTSArray<UniElement> result = new UTSArray<>();
        for (UniElementImpl child : mChildren) {
            if (!child.isVirtualNode()) result.add(child);
        }
        return result;
    }

    @Override
    public UniElement getFirstChild() {
        return mChildren.isEmpty() ? null : mChildren.get(0);
    }

    @Override
    public UniElement getLastChild() {
        return mChildren.isEmpty() ? null : mChildren.get(mChildren.size() - 1);
    }

    @Override
    public UniElement getNextSibling() {
        if (mParent == null) return null;
        int i = mParent.mChildren.indexOf(this);
        return i + 1 < mParent.mChildren.size() ? mParent.mChildren.get(i + 1) : null;
    }

    @Override
    public UniElement getPreviousSibling() {
        if (mParent == null) return null;
        int i = mParent.mChildren.indexOf(this);
        return i > 0 ? mParent.mChildren.get(i - 1) : null;
    }

    /** "#id" finds by id, any other selector by tag name; the first match in document order. */
    @Override
    public UniElement querySelector(String selector) {
        for (UniElementImpl child : mChildren) {
            if (child.matches(selector)) return child;
            UniElement found = child.querySelector(selector);
            if (found != null) return found;
        }
        return null;
    }

    boolean matches(String selector) {
        if (selector.startsWith("#")) {
            String wanted = selector.substring(1);
            return wanted.equals(mId) || wanted.equals(getAttribute("id"));
        }
        return selector.equalsIgnoreCase(mNodeTypeName);
    }

    @Override
    public void appendChild(UniElement child) {
        insertBefore(child, null);
    }

    /** Inserts child before anchor, or at the end without one; a child that has a parent moves. */
    @Override
    public void insertBefore(UniElement child, UniElement anchor) {
        UniElementImpl node = (UniElementImpl) child;
        if (node == anchor) return;
        if (node.mParent != null) {
            node.mParent.detach(node, false);
        }
        node.revive();
        int index = anchor == null ? -1 : mChildren.indexOf(anchor);
        if (index < 0) index = mChildren.size();
        domManager().insertChild(mPageNode, node, this, index, (UniElementImpl) anchor);
        requestBatch();
    }

    @Override
    public void removeChild(UniElement child) {
        detach((UniElementImpl) child, true);
    }

    private void detach(UniElementImpl child, boolean destroy) {
        int index = mChildren.indexOf(child);
        if (index < 0) return;
        domManager().removeChild(mPageNode.getPageId(), child, this, destroy, null);
        removeChildAt(index);
        if (destroy) child.destroy();
        requestBatch();
    }

    /** A node inserted again after removal gets back its state, and components for its tree. */
    private void revive() {
        destroyed = false;
        if (mComponent != null && mComponent.isDestroyed()) {
            mComponent = ComponentFactory.Companion.createComponent(mPageNode.getProxy(), this);
        }
        for (UniElementImpl child : mChildren) {
            child.revive();
        }
    }

    /** Attribute names are kept in camel case, as the components take them: "hover-class" is hoverClass. */
    @Override
    public Object getAnyAttribute(String key) {
        return mAttributes.get(CaseConverter.INSTANCE.toCamelCase(key));
    }

    @Override
    public String getAttribute(String key) {
        Object value = getAnyAttribute(key);
        return value == null ? null : value.toString();
    }

    @Override
    public void setAttribute(String key, String value) {
        setAnyAttribute(key, value);
    }

    @Override
    public void setAnyAttribute(String key, Object value) {
        String name = CaseConverter.INSTANCE.toCamelCase(key);
        mAttributes.put(name, value);
        updateAttr(name, value);
    }

    @Override
    public void removeAttribute(String key) {
        String name = CaseConverter.INSTANCE.toCamelCase(key);
        mAttributes.remove(name);
        updateAttr(name, null);
    }

    private void updateAttr(String key, Object value) {
        Map<String, Object> changed = new Map<>();
        changed.put(key, value);
        PropsMerger.INSTANCE.applyProps(this, changed, null, null);
        domManager().updateAttrs(mPageNode.getPageId(), this, changed, false);
        requestBatch();
    }

    /**
     * Applies one attribute to the node; true when the node takes it for its layout or content.
     * Every attribute goes on to the component as well.
     */
    public boolean setAttrProp(String key, Object value, Map<String, Object> patchStyles) {
        return false;
    }

    @Override
    public UniCSSStyleDeclaration getStyle() {
        return mStyle;
    }

    /**
     * One CSS property from the DOM, under either spelling; null or "" removes it. Shorthands
     * that the components take only in long form are set as their long forms.
     */
    void setStyleProperty(String name, Object value) {
        Map<String, Object> changed = StyleShorthands.INSTANCE.expand(CaseConverter.INSTANCE.toCamelCase(name), value);
        for (java.util.Map.Entry<String, Object> e : changed.entrySet()) {
            Object v = e.getValue();
            if (v == null || "".equals(v)) {
                mStyle.getStyleMap().remove(e.getKey());
                e.setValue("");
            } else {
                mStyle.getStyleMap().put(e.getKey(), v);
            }
        }
        PropsMerger.INSTANCE.applyStyles(this, changed, null, null);
        domManager().updateStyles(mPageNode.getPageId(), this, changed, false);
        requestBatch();
    }

    /** Applies one style to the node; true when it is a layout property, which the node takes. */
    public boolean setStyleProp(String key, Object value, Map<String, Object> patchStyles) {
        return FlexStyles.INSTANCE.apply(this, key, value);
    }

    @Override
    public UniCallbackWrapper addEventListener(String type, Function1<? super UniEvent, Unit> callback) {
        UniCallbackWrapper wrapper = new UniCallbackWrapper(callback);
        ArrayList<UniCallbackWrapper> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
            domManager().fireEvent(this, type);
            requestBatch();
        }
        list.add(wrapper);
        return wrapper;
    }

    @Override
    public void removeEventListener(String type, UniCallbackWrapper callback) {
        ArrayList<UniCallbackWrapper> list = listeners.get(type);
        if (list == null) return;
        list.remove(callback);
        callback.off();
        if (list.isEmpty()) {
            listeners.remove(type);
            domManager().postTask(mPageNode.getPageId(), new IDomTask() {
                @Override
                public void exec() {
                    if (mComponent != null) mComponent.removeEvent(type);
                }
            });
            requestBatch();
        }
    }

    /** Runs the listeners of type here, then up the parents for the events that bubble. */
    @Override
    public void dispatchEvent(String type, UniEvent event) {
        ElementEvents.INSTANCE.dispatch(this, type, event);
    }

    public void dispatchEvent(UniEvent event) {
        dispatchEvent(event.getType(), event);
    }

    /** CSS px, from the layout. */
    @Override
    public Number getOffsetLeft() {
        return dip(mLayoutX);
    }

    @Override
    public Number getOffsetTop() {
        return dip(mLayoutY);
    }

    @Override
    public Number getOffsetWidth() {
        return dip(mLayoutWidth);
    }

    @Override
    public Number getOffsetHeight() {
        return dip(mLayoutHeight);
    }

    /** The height of the content, at least the element's own, in CSS px. */
    @Override
    public Number getScrollHeight() {
        float bottom = Float.isNaN(mLayoutHeight) ? 0f : mLayoutHeight;
        for (UniElementImpl child : mChildren) {
            if (child.isVirtualNode() || Float.isNaN(child.mLayoutY)) continue;
            bottom = Math.max(bottom, child.mLayoutY + child.mLayoutHeight + child.layoutMargin[3] + layoutPadding[3] + layoutBorder[3]);
        }
        return dip(bottom);
    }

    /** The element's box on the page, in CSS px. */
    @Override
    public DOMRect getBoundingClientRect() {
        return new DOMRect(dip(mDomRect.getX().floatValue()), dip(mDomRect.getY().floatValue()),
                dip(mDomRect.getWidth().floatValue()), dip(mDomRect.getHeight().floatValue()));
    }

    private static float dip(float px) {
        return Float.isNaN(px) ? 0f : UniUtil.INSTANCE.px2dip(px);
    }

    @Override
    public View getAndroidView() {
        return mComponent == null ? null : mComponent.getHostView();
    }

    @Override
    public Activity getAndroidActivity() {
        return mPageNode.getProxy().getPageActivity();
    }

    // ---- the flex node ----

    /** What the node's component shows besides its styles, such as a text's laid-out lines. */
    @Override
    public Object getData() {
        return mData;
    }

    @Override
    public void setData(Object data) {
        this.mData = data;
    }

    @Override
    public void calculateLayout() {
        FlexLayout.INSTANCE.calculate(this);
    }

    /** Runs for every shown node before layout, children first. */
    public void layoutBefore() {
    }

    /** Runs for every shown node after layout, children first. */
    public void layoutAfter() {
    }

    /** Marks the node for layout; its parents then know that a descendant changed. */
    @Override
    public void dirty() {
        dirty = true;
        for (UniElementImpl p = mParent; p != null && !p.descendantDirty; p = p.mParent) {
            p.descendantDirty = true;
        }
    }

    @Override
    public boolean isDirty() {
        return dirty;
    }

    @Override
    public boolean isDescendantDirty() {
        return descendantDirty;
    }

    @Override
    public boolean hasNewLayout() {
        return hasNewLayout;
    }

    /** The layout changed since the render side last took it. */
    public boolean hasUpdates() {
        return hasNewLayout;
    }

    @Override
    public void markLayoutSeen() {
        hasNewLayout = false;
    }

    public void markUpdateSeen() {
        hasNewLayout = false;
    }

    public void setNodeMeasured(boolean measured) {
        this.nodeMeasured = measured;
    }

    @Override
    public int getChildCount() {
        return mChildren.size();
    }

    @Override
    public UniElementImpl getChildAt(int index) {
        return mChildren.get(index);
    }

    @Override
    public IUniNativeElement getChildNodeAt(int index) {
        return index >= 0 && index < mChildren.size() ? mChildren.get(index) : null;
    }

    @Override
    public void addChildAt(UniElementImpl child, int index) {
        if (index < 0 || index > mChildren.size()) index = mChildren.size();
        mChildren.add(index, child);
        child.mParent = this;
        child.dirty();
        dirty();
    }

    @Override
    public UniElementImpl removeChildAt(int index) {
        UniElementImpl child = mChildren.remove(index);
        child.mParent = null;
        dirty();
        return child;
    }

    @Override
    public UniElementImpl getParent() {
        return mParent;
    }

    @Override
    public int indexOf(UniElementImpl child) {
        return mChildren.indexOf(child);
    }

    @Override
    public float getX() {
        return mLayoutX;
    }

    @Override
    public float getY() {
        return mLayoutY;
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
    public float getLayoutContentWidth() {
        return mLayoutWidth - layoutPadding[0] - layoutPadding[2] - layoutBorder[0] - layoutBorder[2];
    }

    @Override
    public float getLayoutContentHeight() {
        return mLayoutHeight - layoutPadding[1] - layoutPadding[3] - layoutBorder[1] - layoutBorder[3];
    }

    @Override
    public boolean isMeasureDefined() {
        return measureFunction != null;
    }

    @Override
    public void setMeasureFunction(FlexNodeAPI.MeasureFunction measureFunction) {
        this.measureFunction = measureFunction;
        dirty();
    }

    @Override
    public FlexDirection getLayoutDirection() {
        return direction == FlexDirection.INHERIT ? FlexDirection.LTR : direction;
    }

    @Override
    public FlexDirection getStyleDirection() {
        return direction;
    }

    @Override
    public void setDirection(FlexDirection direction) {
        this.direction = direction;
        dirty();
    }

    @Override
    public FlexCSSDirection getFlexDirection() {
        return mFlexDirection;
    }

    @Override
    public void setFlexDirection(FlexCSSDirection flexDirection) {
        this.mFlexDirection = flexDirection;
        dirty();
    }

    @Override
    public FlexWrap getWrap() {
        return mWrap;
    }

    @Override
    public void setWrap(FlexWrap flexWrap) {
        this.mWrap = flexWrap;
        dirty();
    }

    @Override
    public FlexJustify getJustifyContent() {
        return mJustifyContent;
    }

    @Override
    public void setJustifyContent(FlexJustify justifyContent) {
        this.mJustifyContent = justifyContent;
        dirty();
    }

    @Override
    public FlexAlign getAlignContent() {
        return mAlignContent;
    }

    @Override
    public void setAlignContent(FlexAlign alignContent) {
        this.mAlignContent = alignContent;
        dirty();
    }

    @Override
    public FlexAlign getAlignItems() {
        return mAlignItems;
    }

    @Override
    public void setAlignItems(FlexAlign alignItems) {
        this.mAlignItems = alignItems;
        dirty();
    }

    @Override
    public FlexAlign getAlignSelf() {
        return mAlignSelf;
    }

    @Override
    public void setAlignSelf(FlexAlign alignSelf) {
        this.mAlignSelf = alignSelf;
        dirty();
    }

    @Override
    public FlexPositionType getPositionType() {
        return mPositionType;
    }

    @Override
    public void setPositionType(FlexPositionType positionType) {
        this.mPositionType = positionType;
        dirty();
    }

    @Override
    public FlexOverflow getOverflow() {
        return mOverflow;
    }

    @Override
    public void setOverflow(FlexOverflow overflow) {
        this.mOverflow = overflow;
        dirty();
    }

    @Override
    public FlexNodeStyle.Display getDisplay() {
        return mDisplay;
    }

    @Override
    public FlexNodeStyle.Display getLayoutDisplay() {
        return mDisplay;
    }

    @Override
    public void setDisplay(FlexNodeStyle.Display display) {
        this.mDisplay = display;
        dirty();
    }

    @Override
    public CSSBoxSizing getBoxSizing() {
        return mBoxSizing;
    }

    @Override
    public void setBoxSizing(CSSBoxSizing boxSizing) {
        this.mBoxSizing = boxSizing;
        dirty();
    }

    @Override
    public FlexValue getFlexBasis() {
        return mFlexBasis;
    }

    @Override
    public void setFlexBasis(float flexBasis) {
        this.mFlexBasis = FlexValue.point(flexBasis);
        dirty();
    }

    @Override
    public void setFlexBasisAuto() {
        this.mFlexBasis = FlexValue.AUTO;
        dirty();
    }

    @Override
    public void setFlexBasisPercent(float flexBasis) {
        this.mFlexBasis = FlexValue.percent(flexBasis);
        dirty();
    }

    /** flex: n, as in CSS: grow n, shrink 1, basis 0. */
    @Override
    public void setFlex(float flex) {
        if (flex > 0) {
            mFlexGrow = flex;
            mFlexShrink = 1f;
            mFlexBasis = FlexValue.percent(0f);
        } else {
            mFlexGrow = 0f;
            mFlexShrink = flex < 0 ? -flex : FlexBoxConfig.defaultFlexShrink;
            mFlexBasis = FlexValue.AUTO;
        }
        dirty();
    }

    @Override
    public void setDebugData(String key, String value) {
    }

    @Override
    public boolean valuesEqual(float f1, float f2) {
        if (Float.isNaN(f1) || Float.isNaN(f2)) return Float.isNaN(f1) && Float.isNaN(f2);
        return Math.abs(f2 - f1) < 0.0001f;
    }

    @Override
    public float getFlexGrow() {
        return mFlexGrow;
    }

    @Override
    public void setFlexGrow(float flexGrow) {
        this.mFlexGrow = flexGrow;
        dirty();
    }

    @Override
    public float getFlexShrink() {
        return mFlexShrink;
    }

    @Override
    public void setFlexShrink(float flexShrink) {
        this.mFlexShrink = flexShrink;
        dirty();
    }

    private static int side(FlexNodeStyle.Edge edge) {
        switch (edge) {
            case EDGE_TOP:
            case EDGE_VERTICAL:
                return 1;
            case EDGE_RIGHT:
            case EDGE_END:
                return 2;
            case EDGE_BOTTOM:
                return 3;
            default:
                return 0;
        }
    }

    /** The laid-out border width of the edge, in px. */
    @Override
    public float getBorder(FlexNodeStyle.Edge edgeType) {
        return layoutBorder[side(edgeType)];
    }

    @Override
    public void setBorder(FlexNodeStyle.Edge edgeType, float border) {
        this.border[edgeType.ordinal()] = border;
        dirty();
    }

    @Override
    public CssBorderStyle getBorderStyle(FlexNodeStyle.Edge edgeType) {
        CssBorderStyle mStyle = FlexLayout.INSTANCE.edgeStyle(this, edgeType);
        return mStyle == null ? FlexBoxConfig.INSTANCE.getDefaultBorderStyle() : mStyle;
    }

    @Override
    public void setBorderStyle(FlexNodeStyle.Edge edgeType, CssBorderStyle borderStyle) {
        this.borderStyle[edgeType.ordinal()] = borderStyle;
        dirty();
    }

    /** The laid-out margin of the edge, in px. */
    @Override
    public float getMargin(FlexNodeStyle.Edge edgeType) {
        return layoutMargin[side(edgeType)];
    }

    @Override
    public void setMargin(FlexNodeStyle.Edge edgeType, float margin) {
        this.margin[edgeType.ordinal()] = FlexValue.point(margin);
        dirty();
    }

    @Override
    public void setMarginPercent(FlexNodeStyle.Edge edgeType, float margin) {
        this.margin[edgeType.ordinal()] = FlexValue.percent(margin);
        dirty();
    }

    @Override
    public void setMarginAuto(FlexNodeStyle.Edge edgeType) {
        this.margin[edgeType.ordinal()] = FlexValue.AUTO;
        dirty();
    }

    /** The laid-out padding of the edge, in px. */
    @Override
    public float getPadding(FlexNodeStyle.Edge edgeType) {
        return layoutPadding[side(edgeType)];
    }

    @Override
    public void setPadding(FlexNodeStyle.Edge edgeType, float padding) {
        this.padding[edgeType.ordinal()] = FlexValue.point(padding);
        dirty();
    }

    @Override
    public void setPaddingPercent(FlexNodeStyle.Edge edgeType, float padding) {
        this.padding[edgeType.ordinal()] = FlexValue.percent(padding);
        dirty();
    }

    /** The style offset of the edge (top, left ...) in px; NaN when unset or not in px. */
    @Override
    public float getPosition(FlexNodeStyle.Edge edgeType) {
        return pointOf(position[edgeType.ordinal()]);
    }

    @Override
    public void setPosition(FlexNodeStyle.Edge edgeType, float position) {
        this.position[edgeType.ordinal()] = FlexValue.point(position);
        dirty();
    }

    @Override
    public void setPositionPercent(FlexNodeStyle.Edge edgeType, float position) {
        this.position[edgeType.ordinal()] = FlexValue.percent(position);
        dirty();
    }

    @Override
    public void setOriginIgnorePaddingAndBorder(boolean ignore) {
        this.mOriginIgnorePaddingAndBorder = ignore;
    }

    @Override
    public boolean getOriginIgnorePaddingAndBorder() {
        return mOriginIgnorePaddingAndBorder;
    }

    /** CSS functions such as calc() are not taken; false leaves the value as it was. */
    @Override
    public boolean setPaddingFunction(FlexNodeStyle.Edge edgeType, String padding) {
        return false;
    }

    @Override
    public boolean setMarginFunction(FlexNodeStyle.Edge edgeType, String padding) {
        return false;
    }

    @Override
    public boolean setPositionFunction(FlexNodeStyle.Edge edgeType, String padding) {
        return false;
    }

    @Override
    public boolean setStyleWidthFunction(String padding) {
        return false;
    }

    @Override
    public boolean setStyleHeightFunction(String padding) {
        return false;
    }

    @Override
    public void setStyleBackgroundColor(String color) {
    }

    private static float pointOf(FlexValue value) {
        return value != null && value.getUnit() == FlexUnit.POINT ? value.getValue() : Float.NaN;
    }

    /** The style width in px; NaN when unset or not in px. */
    @Override
    public float getStyleWidth() {
        return pointOf(width);
    }

    @Override
    public float getStyleHeight() {
        return pointOf(height);
    }

    @Override
    public void setStyleWidth(float styleWidth) {
        this.width = FlexValue.point(styleWidth);
        dirty();
        requestBatch();
    }

    @Override
    public void setStyleHeight(float styleHeight) {
        this.height = FlexValue.point(styleHeight);
        dirty();
        requestBatch();
    }

    @Override
    public void setStyleWidthPercent(float percent) {
        this.width = FlexValue.percent(percent);
        dirty();
    }

    @Override
    public void setStyleHeightPercent(float percent) {
        this.height = FlexValue.percent(percent);
        dirty();
    }

    @Override
    public void setStyleMaxWidth(float styleMaxWidth) {
        this.maxWidth = FlexValue.point(styleMaxWidth);
        dirty();
    }

    @Override
    public void setStyleMinHeight(float styleMinHeight) {
        this.minHeight = FlexValue.point(styleMinHeight);
        dirty();
    }

    @Override
    public void setStyleMinWidth(float styleMinWidth) {
        this.minWidth = FlexValue.point(styleMinWidth);
        dirty();
    }

    @Override
    public void setStyleMaxHeight(float styleMaxHeight) {
        this.maxHeight = FlexValue.point(styleMaxHeight);
        dirty();
    }

    @Override
    public float getStyleMaxWidth() {
        return pointOf(maxWidth);
    }

    @Override
    public float getStyleMinHeight() {
        return pointOf(minHeight);
    }

    @Override
    public float getStyleMinWidth() {
        return pointOf(minWidth);
    }

    @Override
    public float getStyleMaxHeight() {
        return pointOf(maxHeight);
    }

    @Override
    public float getStylePadding(FlexNodeStyle.Edge edgeType) {
        return pointOf(padding[edgeType.ordinal()]);
    }

    @Override
    public float getStylePosition(FlexNodeStyle.Edge edgeType) {
        return pointOf(position[edgeType.ordinal()]);
    }

    @Override
    public float getStyleBorderWidth(FlexNodeStyle.Edge edgeType) {
        return border[edgeType.ordinal()];
    }

    @Override
    public float getStyleMargin(FlexNodeStyle.Edge edgeType) {
        return pointOf(margin[edgeType.ordinal()]);
    }

    @Override
    public boolean isGridItemLayout() {
        return gridItem;
    }

    @Override
    public void setGridItemLayout(boolean gridItemLayout) {
        this.gridItem = gridItemLayout;
        dirty();
    }

    /** Lays the children out as a grid of crossAxisCount columns, each placed under the shortest. */
    @Override
    public void setGridLayout(float[] padding, int crossAxisCount, float mainAxisGap, float crossAxisGap) {
        this.gridPadding = padding;
        this.gridCount = crossAxisCount;
        this.gridMainGap = mainAxisGap;
        this.gridCrossGap = crossAxisGap;
        dirty();
    }

    /** Children of a scroll container are laid out along its main axis without limit. */
    boolean isScrollContainer() {
        return mOverflow == FlexOverflow.SCROLL;
    }

    /** A container whose children each take its whole inner size, as a swiper's items do. */
    boolean fillsChildren() {
        return false;
    }

    List<UniElementImpl> childList() {
        return mChildren;
    }
}
