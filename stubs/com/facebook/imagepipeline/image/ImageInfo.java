// Stand-in for Fresco's ImageInfo (Fresco's AARs do not resolve here): an image's pixel size.
package com.facebook.imagepipeline.image;

public interface ImageInfo {
    int getWidth();

    int getHeight();
}
