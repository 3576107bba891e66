// Stand-in for the Douyin OpenSDK's CommonAbility: a common-ability request's answer.
package com.bytedance.sdk.open.aweme.commonability;

import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public class CommonAbility {
    public static final int TYPE = 7;

    public static class Response extends BaseResp {
        @Override
        public int getType() {
            return TYPE;
        }
    }
}
