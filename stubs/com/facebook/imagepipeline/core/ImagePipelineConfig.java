// Stand-in for Fresco's ImagePipelineConfig: the pipeline's settings, here the network fetcher
// (a plain OkHttp client unless one is set).
package com.facebook.imagepipeline.core;

import android.content.Context;

import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher;

import okhttp3.OkHttpClient;

public class ImagePipelineConfig {
    public final Context context;
    public final OkHttpNetworkFetcher networkFetcher;

    private ImagePipelineConfig(Builder builder) {
        context = builder.context;
        // With no fetcher set, this stub falls back to a plain OkHttp client, unlike Fresco, whose
        // default network fetcher uses HttpURLConnection.
        networkFetcher = builder.networkFetcher != null
                ? builder.networkFetcher : new OkHttpNetworkFetcher(new OkHttpClient());
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private OkHttpNetworkFetcher networkFetcher;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setNetworkFetcher(OkHttpNetworkFetcher networkFetcher) {
            this.networkFetcher = networkFetcher;
            return this;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig(this);
        }
    }
}
