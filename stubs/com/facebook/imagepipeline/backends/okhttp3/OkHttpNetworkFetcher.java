// Stand-in for Fresco's imagepipeline-okhttp3 fetcher: fetches images with the given OkHttp client.
package com.facebook.imagepipeline.backends.okhttp3;

import android.net.Uri;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpNetworkFetcher {
    public final OkHttpClient client;

    public OkHttpNetworkFetcher(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Downloads the body of a GET on the calling thread; a status outside 2xx is an IOException.
     */
    public byte[] fetch(Uri uri) throws IOException {
        Request request = new Request.Builder().url(uri.toString()).get().build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected HTTP code " + response.code() + " for " + uri);
            }
            return response.body().bytes();
        }
    }
}
