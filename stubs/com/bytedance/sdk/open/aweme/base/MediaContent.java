// Stand-in for the Douyin OpenSDK's MediaContent: holds a share's media object.
package com.bytedance.sdk.open.aweme.base;

public class MediaContent {
    public IMediaObject mMediaObject;
}
