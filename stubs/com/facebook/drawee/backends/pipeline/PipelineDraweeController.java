// Stand-in for Fresco's PipelineDraweeController: a Drawee controller that loads one ImageRequest
// through the image pipeline and shows it as a BitmapDrawable.
package com.facebook.drawee.backends.pipeline;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;

public class PipelineDraweeController
        extends AbstractDraweeController<CloseableReference<CloseableImage>, ImageInfo> {
    private final Resources resources;
    private final ImagePipeline imagePipeline;
    private final ImageRequest imageRequest;

    PipelineDraweeController(Resources resources, ImagePipeline imagePipeline, ImageRequest imageRequest) {
        this.resources = resources;
        this.imagePipeline = imagePipeline;
        this.imageRequest = imageRequest;
    }

    @Override
    protected DataSource<CloseableReference<CloseableImage>> getDataSource() {
        return imagePipeline.fetchDecodedImage(imageRequest, null);
    }

    @Override
    protected ImageInfo getImageInfo(CloseableReference<CloseableImage> image) {
        return image.get();
    }

    /**
     * Fresco also turns animated images into animated drawables and rotates oriented bitmaps; this
     * stub draws only bitmaps, unrotated, and throws for any other image.
     */
    @Override
    protected Drawable createDrawable(CloseableReference<CloseableImage> image) {
        CloseableImage closeableImage = image.get();
        if (!(closeableImage instanceof CloseableBitmap)) {
            throw new UnsupportedOperationException("Unrecognized image class: " + closeableImage);
        }
        return new BitmapDrawable(resources, ((CloseableBitmap) closeableImage).getUnderlyingBitmap());
    }

    @Override
    protected void releaseImage(CloseableReference<CloseableImage> image) {
        CloseableReference.closeSafely(image);
    }
}
