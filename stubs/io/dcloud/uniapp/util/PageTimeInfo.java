// Stand-in for the framework's page timing record (the framework is not served): a page's render
// start, its first layout batch and render flush, and the counts and summed durations of all of
// them, in ms.
package io.dcloud.uniapp.util;

public class PageTimeInfo {
    private long startRenderTime;
    private long firstLayoutStartTime;
    private long firstPageBatchTime;
    private long firstRenderStartTime;
    private long firstPageRenderTime;
    private int pageBatchCount;
    private long pageBatchTime;
    private int pageRenderCount;
    private long pageRenderTime;

    public long getStartRenderTime() { return startRenderTime; }
    public void setStartRenderTime(long time) { startRenderTime = time; }
    public long getFirstLayoutStartTime() { return firstLayoutStartTime; }
    public void setFirstLayoutStartTime(long time) { firstLayoutStartTime = time; }
    public long getFirstPageBatchTime() { return firstPageBatchTime; }
    public void setFirstPageBatchTime(long time) { firstPageBatchTime = time; }
    public long getFirstRenderStartTime() { return firstRenderStartTime; }
    public void setFirstRenderStartTime(long time) { firstRenderStartTime = time; }
    public long getFirstPageRenderTime() { return firstPageRenderTime; }
    public void setFirstPageRenderTime(long time) { firstPageRenderTime = time; }
    public int getPageBatchCount() { return pageBatchCount; }
    public void setPageBatchCount(int count) { pageBatchCount = count; }
    public long getPageBatchTime() { return pageBatchTime; }
    public void setPageBatchTime(long time) { pageBatchTime = time; }
    public int getPageRenderCount() { return pageRenderCount; }
    public void setPageRenderCount(int count) { pageRenderCount = count; }
    public long getPageRenderTime() { return pageRenderTime; }
    public void setPageRenderTime(long time) { pageRenderTime = time; }
}
