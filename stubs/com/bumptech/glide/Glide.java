// Stand-in for Glide (its AAR's dependencies are not served here): the entry point that starts a
// request for a context.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    private Glide() {
    }

    /**
     * Unlike Glide, nothing ties the request to a lifecycle; loads outlive activities.
     */
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
