// Stand-in for the Douyin OpenSDK's IMediaObject: the media a share carries.
package com.bytedance.sdk.open.aweme.base;

import android.os.Bundle;

public interface IMediaObject {
    void serialize(Bundle bundle);

    boolean checkArgs();
}
