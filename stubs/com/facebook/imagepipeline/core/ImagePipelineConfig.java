// Stand-in for Fresco's ImagePipelineConfig: the pipeline's settings, here the network fetcher.
package com.facebook.imagepipeline.core;

import android.content.Context;

public class ImagePipelineConfig {
    public final Context context;
    public final Object networkFetcher;

    private ImagePipelineConfig(Builder builder) {
        context = builder.context;
        networkFetcher = builder.networkFetcher;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static class Builder {
        private final Context context;
        private Object networkFetcher;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setNetworkFetcher(Object networkFetcher) {
            this.networkFetcher = networkFetcher;
            return this;
        }

        public ImagePipelineConfig build() {
            return new ImagePipelineConfig(this);
        }
    }
}
