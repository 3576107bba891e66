// Stand-in for the Douyin OpenSDK's OpenRecord: an open-record request's answer.
package com.bytedance.sdk.open.douyin.model;

import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public class OpenRecord {
    public static final int TYPE = 6;

    public static class Response extends BaseResp {
        @Override
        public int getType() {
            return TYPE;
        }
    }
}
