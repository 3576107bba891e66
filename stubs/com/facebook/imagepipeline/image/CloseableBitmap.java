// Stand-in for Fresco's CloseableBitmap: a decoded still image held as a Bitmap. Closing drops the
// bitmap without recycling it, since views may still draw it.
package com.facebook.imagepipeline.image;

import android.graphics.Bitmap;

public class CloseableBitmap extends CloseableImage {
    private Bitmap bitmap;
    private final int width;
    private final int height;
    private final int sizeInBytes;

    public CloseableBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.sizeInBytes = bitmap.getByteCount();
    }

    public synchronized Bitmap getUnderlyingBitmap() {
        return bitmap;
    }

    public int getSizeInBytes() {
        return sizeInBytes;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public synchronized void close() {
        // Fresco may recycle the bitmap on close; here it is only dropped.
        bitmap = null;
    }
}
