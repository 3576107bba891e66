// Stand-in for Fresco's ImagePipelineFactory: builds the pipeline and its main disk cache (the
// app's cache folder "image_cache") from a config.
package com.facebook.imagepipeline.core;

import com.facebook.cache.disk.FileCache;

import java.io.File;

public class ImagePipelineFactory {
    private final FileCache mainFileCache;
    private final ImagePipeline imagePipeline;

    public ImagePipelineFactory(ImagePipelineConfig config) {
        mainFileCache = new FileCache(new File(config.context.getCacheDir(), "image_cache"));
        imagePipeline = new ImagePipeline(config.context, config.networkFetcher, mainFileCache);
    }

    public FileCache getMainFileCache() {
        return mainFileCache;
    }

    public ImagePipeline getImagePipeline() {
        return imagePipeline;
    }
}
