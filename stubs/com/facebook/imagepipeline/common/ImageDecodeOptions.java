// Stand-in for Fresco's ImageDecodeOptions: the decoder settings; the callers use the defaults.
package com.facebook.imagepipeline.common;

public class ImageDecodeOptions {
    private ImageDecodeOptions() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        public ImageDecodeOptions build() {
            return new ImageDecodeOptions();
        }
    }
}
