// Stand-in for the framework's app timing record (the framework is not served): when each start-up
// step of one app began and ended, in ms since the epoch, and the timings of its pages.
package io.dcloud.uniapp.util;

import java.util.HashMap;

public class AppTimeInfo {
    private long appEngineInitStartTime;
    private long appEngineInitAfterTime;
    private long appActivityInitStartTime;
    private long uniFrameWorkInitStartTime;
    private long uniFrameWorkInitAfterTime;
    private long uniAppOnLaunchStartTime;
    private final HashMap<String, PageTimeInfo> pages = new HashMap<>();

    public long getAppEngineInitStartTime() { return appEngineInitStartTime; }
    public void setAppEngineInitStartTime(long time) { appEngineInitStartTime = time; }
    public long getAppEngineInitAfterTime() { return appEngineInitAfterTime; }
    public void setAppEngineInitAfterTime(long time) { appEngineInitAfterTime = time; }
    public long getAppActivityInitStartTime() { return appActivityInitStartTime; }
    public void setAppActivityInitStartTime(long time) { appActivityInitStartTime = time; }
    public long getUniFrameWorkInitStartTime() { return uniFrameWorkInitStartTime; }
    public void setUniFrameWorkInitStartTime(long time) { uniFrameWorkInitStartTime = time; }
    public long getUniFrameWorkInitAfterTime() { return uniFrameWorkInitAfterTime; }
    public void setUniFrameWorkInitAfterTime(long time) { uniFrameWorkInitAfterTime = time; }
    public long getUniAppOnLaunchStartTime() { return uniAppOnLaunchStartTime; }
    public void setUniAppOnLaunchStartTime(long time) { uniAppOnLaunchStartTime = time; }

    public synchronized PageTimeInfo getPageTimeInfo(String pageId) {
        PageTimeInfo info = pages.get(pageId);
        if (info == null) {
            info = new PageTimeInfo();
            pages.put(pageId, info);
        }
        return info;
    }

    public synchronized void clearPageTimeInfo(String pageId) {
        pages.remove(pageId);
    }
}
