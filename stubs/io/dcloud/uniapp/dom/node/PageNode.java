// Stand-in for the framework's PageNode (the framework is not served): the layout side of a page:
// its document, body and render proxy, its size (that of its render container), and the state of
// its first render.
package io.dcloud.uniapp.dom.node;

import io.dcloud.uniapp.appframe.IUniNativePage;
import io.dcloud.uniapp.appframe.PageProxy;
import io.dcloud.uniapp.dom.UniNativeDocumentImpl;
import io.dcloud.uniapp.runtime.UniElementImpl;

public class PageNode {
    private final IUniNativePage mPage;
    private final UniNativeDocumentImpl mDocument;
    private final PageProxy mProxy;
    private BodyNode mBodyNode;
    private long mFirstCreateNodeTime;
    private int mNodeCount;
    private float mStyleWidth;
    private float mStyleHeight;
    private boolean pause;
    private boolean mBatch;
    private boolean mCreateFinish;

    public PageNode(IUniNativePage page, UniNativeDocumentImpl document) {
        this.mPage = page;
        this.mDocument = document;
        this.mProxy = new PageProxy(this);
    }

    public IUniNativePage getPage() {
        return mPage;
    }

    public String getPageId() {
        return mPage.getPageId();
    }

    public UniNativeDocumentImpl getDocument() {
        return mDocument;
    }

    public PageProxy getProxy() {
        return mProxy;
    }

    public UniElementImpl getBodyNode() {
        return mBodyNode;
    }

    public void setBodyNode(BodyNode bodyNode) {
        this.mBodyNode = bodyNode;
    }

    public long getFirstCreateNodeTime() {
        return mFirstCreateNodeTime;
    }

    public void setFirstCreateNodeTime(long time) {
        this.mFirstCreateNodeTime = time;
    }

    public int getNodeCount() {
        return mNodeCount;
    }

    public void setNodeCount(int count) {
        this.mNodeCount = count;
    }

    public float getStyleWidth() {
        return mStyleWidth;
    }

    /** The page's height in px; 0 until its render container is laid out. */
    public float getStyleHeight() {
        return mStyleHeight;
    }

    /** The render container's size: the body is laid out again at it. */
    public void setPageSize(float width, float height) {
        if (width == mStyleWidth && height == mStyleHeight) return;
        mStyleWidth = width;
        mStyleHeight = height;
        if (mBodyNode != null) mBodyNode.dirty();
        mDocument.requestBatch();
    }

    public boolean isPause() {
        return pause;
    }

    /** A layout asked for while paused runs on resume. */
    public void setPause(boolean pause) {
        this.pause = pause;
        if (!pause && mBatch) {
            mBatch = false;
            mDocument.requestBatch();
        }
    }

    /** Marks a layout that had to wait (no size yet, or paused). */
    public void setBatch(boolean batch) {
        this.mBatch = batch;
    }

    public boolean isCreateFinish() {
        return mCreateFinish;
    }

    /** The first frame has run: nodes below the visible height wait no longer. */
    /** The first layout is rendered: the page's frame learns that its nodes are built. */
    public void onCreateFinish() {
        mCreateFinish = true;
        if (getPage() instanceof app.host.PageImpl
                && ((app.host.PageImpl) getPage()).getContainerView() instanceof io.dcloud.uniapp.appframe.ui.PageFrameView) {
            ((io.dcloud.uniapp.appframe.ui.PageFrameView) ((app.host.PageImpl) getPage()).getContainerView()).onCreateNodeFinish();
        }
    }

    public void onCalculateLayoutComplete() {
        mBatch = false;
    }
}
