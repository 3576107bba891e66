// Stand-in for the Kuaishou OpenSDK's SinglePictureEdit: a post of one picture, opened in the Kuaishou app's editor.
package com.kwai.opensdk.sdk.model.postshare;

import android.os.Bundle;

import com.kwai.opensdk.sdk.model.base.BaseReq;

public class SinglePictureEdit {
    public static class Req extends BaseReq {
        public PostShareMediaInfo mediaInfo;

        @Override
        public String getCommand() {
            return "single_picture_edit";
        }

        @Override
        public boolean checkArgs() {
            return super.checkArgs() && mediaInfo != null && mediaInfo.holdsOne();
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putStringArrayList("kwai_media_assets", mediaInfo.mMultiMediaAssets);
            bundle.putString("kwai_media_tag", mediaInfo.mTag);
            bundle.putBoolean("kwai_media_disable_fallback", mediaInfo.mDisableFallback);
        }
    }
}
