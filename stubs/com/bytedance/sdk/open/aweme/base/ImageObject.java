// Stand-in for the Douyin OpenSDK's ImageObject: pictures, by paths or content URIs Douyin can read.
package com.bytedance.sdk.open.aweme.base;

import android.os.Bundle;

import java.util.ArrayList;

public class ImageObject implements IMediaObject {
    private static final int MAX_IMAGES = 35;

    public ArrayList<String> mImagePaths;

    @Override
    public void serialize(Bundle bundle) {
        bundle.putStringArrayList("_douyin_open_image_paths", mImagePaths);
    }

    @Override
    public boolean checkArgs() {
        if (mImagePaths == null || mImagePaths.isEmpty() || mImagePaths.size() > MAX_IMAGES) return false;
        for (String path : mImagePaths) {
            if (path == null || path.isEmpty()) return false;
        }
        return true;
    }
}
