// Stand-in for the Douyin OpenSDK's VideoObject: videos, by paths or content URIs Douyin can read.
package com.bytedance.sdk.open.aweme.base;

import android.os.Bundle;

import java.util.ArrayList;

public class VideoObject implements IMediaObject {
    public ArrayList<String> mVideoPaths;

    @Override
    public void serialize(Bundle bundle) {
        bundle.putStringArrayList("_douyin_open_video_paths", mVideoPaths);
    }

    @Override
    public boolean checkArgs() {
        if (mVideoPaths == null || mVideoPaths.isEmpty()) return false;
        for (String path : mVideoPaths) {
            if (path == null || path.isEmpty()) return false;
        }
        return true;
    }
}
