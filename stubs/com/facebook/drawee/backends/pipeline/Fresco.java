// Stand-in for Fresco's entry point: initialize(context, config) sets up the image pipeline (for
// example with image.ImagePipelineConfigProvider's config), and the getters hand out the pipeline,
// its factory and Drawee controller builders.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

public final class Fresco {
    private static Context context;
    private static ImagePipelineFactory imagePipelineFactory;

    private Fresco() {
    }

    public static synchronized void initialize(Context context, ImagePipelineConfig config) {
        Fresco.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        imagePipelineFactory = new ImagePipelineFactory(config);
    }

    public static synchronized ImagePipelineFactory getImagePipelineFactory() {
        if (imagePipelineFactory == null) {
            throw new NullPointerException("ImagePipelineFactory was not initialized!");
        }
        return imagePipelineFactory;
    }

    public static ImagePipeline getImagePipeline() {
        return getImagePipelineFactory().getImagePipeline();
    }

    public static PipelineDraweeControllerBuilder newDraweeControllerBuilder() {
        return new PipelineDraweeControllerBuilder(context, getImagePipeline());
    }
}
