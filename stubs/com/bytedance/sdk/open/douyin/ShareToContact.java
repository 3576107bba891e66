// Stand-in for the Douyin OpenSDK's ShareToContact: a share-to-contact request's answer.
package com.bytedance.sdk.open.douyin;

import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public class ShareToContact {
    public static final int TYPE = 5;

    public static class Response extends BaseResp {
        @Override
        public int getType() {
            return TYPE;
        }
    }
}
