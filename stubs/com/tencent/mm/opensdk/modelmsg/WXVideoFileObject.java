// Stand-in for the WeChat OpenSDK's WXVideoFileObject: a video file, by a path or content URI WeChat can read.
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

public class WXVideoFileObject implements WXMediaMessage.IMediaObject {
    private static final int PATH_LENGTH_LIMIT = 10240;

    public String filePath;

    @Override
    public void serialize(Bundle bundle) {
        bundle.putString("_wxvideofileobject_filePath", filePath);
    }

    @Override
    public boolean checkArgs() {
        return filePath != null && !filePath.isEmpty() && filePath.length() <= PATH_LENGTH_LIMIT;
    }
}
