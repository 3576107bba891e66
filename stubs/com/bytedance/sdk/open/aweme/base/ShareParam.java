// Stand-in for the Douyin OpenSDK's ShareParam: the custom share panel's settings.
package com.bytedance.sdk.open.aweme.base;

public class ShareParam {
    public TitleObject titleObject;
}
