// Stand-in for Fresco's PipelineDraweeControllerBuilder: builds a PipelineDraweeController for an
// ImageRequest with its listener. Only still images are decoded here, so there is no animation to
// play.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * Fresco's builder also takes a URI, an old controller to reuse and fallback image requests; this
 * stub builds a new controller from one request.
 */
public class PipelineDraweeControllerBuilder {
    private final Context context;
    private final ImagePipeline imagePipeline;
    private ControllerListener<? super ImageInfo> controllerListener;
    private ImageRequest imageRequest;

    PipelineDraweeControllerBuilder(Context context, ImagePipeline imagePipeline) {
        this.context = context;
        this.imagePipeline = imagePipeline;
    }

    public PipelineDraweeControllerBuilder setAutoPlayAnimations(boolean autoPlayAnimations) {
        return this;
    }

    public PipelineDraweeControllerBuilder setControllerListener(ControllerListener<? super ImageInfo> listener) {
        this.controllerListener = listener;
        return this;
    }

    public PipelineDraweeControllerBuilder setImageRequest(ImageRequest imageRequest) {
        this.imageRequest = imageRequest;
        return this;
    }

    public PipelineDraweeController build() {
        PipelineDraweeController controller =
                new PipelineDraweeController(context.getResources(), imagePipeline, imageRequest);
        if (controllerListener != null) controller.addControllerListener(controllerListener);
        return controller;
    }
}
