// Stand-in for Fresco's ResizeOptions: the size an image is decoded for; the decoder samples it down
// by powers of two while it stays at least this large.
package com.facebook.imagepipeline.common;

public class ResizeOptions {
    public final int width;
    public final int height;

    public ResizeOptions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
