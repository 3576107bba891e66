// Stand-in for Fresco's imagepipeline-okhttp3 fetcher: fetches images with the given OkHttp client.
package com.facebook.imagepipeline.backends.okhttp3;

import okhttp3.OkHttpClient;

public class OkHttpNetworkFetcher {
    public final OkHttpClient client;

    public OkHttpNetworkFetcher(OkHttpClient client) {
        this.client = client;
    }
}
