// Stand-in for the framework's PageProxy (the framework is not served): the render side of a page
// as its components see it: the page activity, the render container that holds the views (and the
// fixed-position ones), and component lookups and moves, which go to the first commit's
// RenderManager.
package io.dcloud.uniapp.appframe;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.dom.DomManager;
import component.tasks.RenderManager;
import io.dcloud.uniapp.UniSDKEngine;
import io.dcloud.uniapp.appframe.ui.RenderContainer;
import io.dcloud.uniapp.dom.node.PageNode;
import io.dcloud.uniapp.runtime.IUniNativeElement;
import io.dcloud.uniapp.runtime.UniElementImpl;
import io.dcloud.uniapp.ui.component.IComponent;
import io.dcloud.uts.Map;

public class PageProxy {
    private final PageNode mPageNode;
    private Activity mPageActivity;
    private RenderContainer mRenderContainerView;

    public PageProxy(PageNode pageNode) {
        this.mPageNode = pageNode;
    }

    public String getPageId() {
        return mPageNode.getPageId();
    }

    public Activity getPageActivity() {
        return mPageActivity;
    }

    /** The page activity once there is one, else the application. */
    public Context getContext() {
        return mPageActivity != null ? mPageActivity : UniSDKEngine.INSTANCE.getMApplication();
    }

    public RenderContainer getRenderContainerView() {
        return mRenderContainerView;
    }

    /** The page is shown in activity: its render container is made for it. */
    public void attachActivity(Activity activity) {
        if (activity == mPageActivity && mRenderContainerView != null) return;
        mPageActivity = activity;
        mRenderContainerView = new RenderContainer(activity, mPageNode);
    }

    /** A position:fixed view leaves its parent for the render container, above the page. */
    public void moveFixedView(View view) {
        if (mRenderContainerView == null) return;
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        mRenderContainerView.addView(view);
    }

    public void removeFixedView(View view) {
        if (mRenderContainerView != null) mRenderContainerView.removeView(view);
    }

    /** Pseudo-class styles (hover) go to the component over its own. */
    public void updateStylesByPseudo(IComponent component, Map<String, Object> styles) {
        component.updateComponentStyles(styles, true);
    }

    private UniElementImpl element(String id) {
        IUniNativeElement element = mPageNode.getDocument().getNativeElementById(id);
        return element instanceof UniElementImpl ? (UniElementImpl) element : null;
    }

    /** A component sizes its own element, as an image does once its picture is known. */
    public void setStyleWidth(IComponent component, float width) {
        UniElementImpl element = element(component.getId());
        if (element != null) element.setStyleWidth(width);
    }

    public void setStyleHeight(IComponent component, float height) {
        UniElementImpl element = element(component.getId());
        if (element != null) element.setStyleHeight(height);
    }

    public IComponent getComponentById(String id) {
        UniElementImpl element = element(id);
        return element == null ? null : element.getComponent();
    }

    private RenderManager renderManager() {
        return ((DomManager) mPageNode.getPage().getApp().getDomManager()).dispatcherOf();
    }

    public void removeChildView(String parentId, String childId) {
        IComponent parent = getComponentById(parentId);
        IComponent child = getComponentById(childId);
        if (parent != null && child != null) parent.removeChildComponent(child);
    }

    /** The new component takes over the old one's view, as a list recycles its items. */
    public void replaceComponentView(String oldId, String newId) {
        renderManager().transferHostView(getComponentById(oldId), getComponentById(newId));
    }

    public void createHostViewRecursive(String parentId, String id, boolean isVirtual) {
        renderManager().renderTree(getComponentById(parentId), getComponentById(id), isVirtual);
    }

    public void deleteChildHostView(String id) {
        renderManager().destroyTree(getComponentById(id));
    }

    public void updateExtra(String id, Object extra) {
        IComponent component = getComponentById(id);
        if (component != null) component.updateExtra(extra);
    }
}
