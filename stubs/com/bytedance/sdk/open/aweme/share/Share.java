// Stand-in for the Douyin OpenSDK's Share: a share request and its answer.
package com.bytedance.sdk.open.aweme.share;

import android.os.Bundle;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.ShareParam;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public class Share {
    public static final int TYPE = 3;

    public static class Request extends BaseReq {
        public MediaContent mMediaContent;
        /** 0: post to the user's feed; 1: open the share panel. */
        public int shareToType;
        public boolean newShare;
        public ShareParam shareParam;

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public boolean checkArgs() {
            if (mMediaContent == null || mMediaContent.mMediaObject == null) return false;
            return mMediaContent.mMediaObject.checkArgs();
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            mMediaContent.mMediaObject.serialize(bundle);
            bundle.putInt("_douyin_open_share_to_type", shareToType);
            bundle.putBoolean("_douyin_open_new_share", newShare);
            if (shareParam != null && shareParam.titleObject != null) {
                bundle.putString("_douyin_open_title", shareParam.titleObject.title);
            }
        }
    }

    public static class Response extends BaseResp {
        public int subErrorCode;

        public Response() {
        }

        public Response(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putInt("_douyin_open_sub_error_code", subErrorCode);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            subErrorCode = bundle.getInt("_douyin_open_sub_error_code");
        }
    }
}
