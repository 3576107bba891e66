// Stand-in for the Xiaohongshu share SDK's XhsShareGlobalConfig: the SDK's settings.
package com.xingin.xhssharesdk.model.config;

public class XhsShareGlobalConfig {
    public boolean enableLog;
    /** The authority of the app's FileProvider through which Xiaohongshu reads the note's files. */
    public String fileProviderAuthority;

    public XhsShareGlobalConfig setEnableLog(boolean enableLog) {
        this.enableLog = enableLog;
        return this;
    }

    /** Xiaohongshu reads the app's own files here; the SDK keeps no copies to clear. */
    public XhsShareGlobalConfig setClearCacheWhenShareComplete(boolean clear) {
        return this;
    }

    public XhsShareGlobalConfig setFileProviderAuthority(String authority) {
        this.fileProviderAuthority = authority;
        return this;
    }

    /** Xiaohongshu reads the app's own files here; the SDK keeps no copies. */
    public XhsShareGlobalConfig setCacheDirPath(String path) {
        return this;
    }
}
