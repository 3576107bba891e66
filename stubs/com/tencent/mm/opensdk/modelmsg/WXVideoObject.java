// Stand-in for the WeChat OpenSDK's WXVideoObject: a video on the web, by its URL.
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

public class WXVideoObject implements WXMediaMessage.IMediaObject {
    private static final int URL_LENGTH_LIMIT = 10240;

    public String videoUrl;

    @Override
    public void serialize(Bundle bundle) {
        bundle.putString("_wxvideoobject_videoUrl", videoUrl);
    }

    @Override
    public boolean checkArgs() {
        return videoUrl != null && !videoUrl.isEmpty() && videoUrl.length() <= URL_LENGTH_LIMIT;
    }
}
