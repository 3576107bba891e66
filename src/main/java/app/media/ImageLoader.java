/*
 * Abstract contract for loading images. Implementations report and cache a size for each source,
 * load a source at a requested width and height into a closeable reference delivered through
 * ImageCallback, and show a source straight in an ImageView, reporting the outcome through
 * ImageViewCallback.
 */
package app.media;

import android.widget.ImageView;

import com.facebook.common.references.CloseableReference;

import java.util.Map;

public abstract class ImageLoader {

    public abstract ImageSize getImageSize(String src);

    public abstract void loadImage(String src, int width, int height, final ImageCallback listener);

    /**
     * 加载图片显示到ImageView
     */
    public abstract void displayImage(String src , final ImageView imageView, int width, int height, final ImageViewCallback callback);

    public abstract void cacheImageSize(String src, ImageSize imageSize);


   /**
    * Immutable width and height pair; the getters return the same final fields.
    */
   public final static class ImageSize {
        public final int width ;
        public final int height ;

        public ImageSize(int width , int height) {
            this.width = width;
            this.height = height;
        }

        public final int getHeight() {
            return height;
        }

        public final int getWidth() {
            return width;
        }
    }

    public interface ImageViewCallback {
        /**
         * Gets back the same source and ImageView that were passed in, plus a success flag and an
         * untyped options map.
         */
        void onResult(String src , ImageView imageView, boolean success , Map options);
    }

    public interface ImageCallback{
        void onSuccess(CloseableReference reference);
        /**
         * The failure parameter is untyped, so its contents depend on the implementation.
         */
        void onFail(Object param);
        void onCancel();
    }
}
