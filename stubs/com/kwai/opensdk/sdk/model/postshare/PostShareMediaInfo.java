// Stand-in for the Kuaishou OpenSDK's PostShareMediaInfo: the media of a post and its tag.
package com.kwai.opensdk.sdk.model.postshare;

import java.util.ArrayList;

public class PostShareMediaInfo {
    /** Paths or content URIs the Kuaishou app can read. */
    public ArrayList<String> mMultiMediaAssets;
    public String mTag;
    /** Whether the Kuaishou app may fall back to its plain publish page when it can't open the editor. */
    public boolean mDisableFallback;

    boolean holdsOne() {
        if (mMultiMediaAssets == null || mMultiMediaAssets.size() != 1) return false;
        String asset = mMultiMediaAssets.get(0);
        return asset != null && !asset.isEmpty();
    }
}
