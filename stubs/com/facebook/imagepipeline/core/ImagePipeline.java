// Stand-in for Fresco's ImagePipeline: loads images from file paths, file://, asset:/// and
// http(s) URIs on background threads (network bytes go through OkHttp into the disk cache), decodes
// them with BitmapFactory sampled down to the request's ResizeOptions and turned by the EXIF
// orientation, and keeps the bitmaps in a memory cache keyed by URI and size.
package com.facebook.imagepipeline.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.util.LruCache;

import com.facebook.binaryresource.BinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.cache.disk.FileCache;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.AbstractDataSource;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.backends.okhttp3.OkHttpNetworkFetcher;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImagePipeline {
    private final Context context;
    private final OkHttpNetworkFetcher networkFetcher;
    private final FileCache mainFileCache;
    private final LruCache<String, CloseableReference<CloseableImage>> bitmapMemoryCache;
    private final ExecutorService executor = Executors.newFixedThreadPool(4, runnable -> {
        Thread thread = new Thread(runnable, "ImagePipeline");
        thread.setDaemon(true);
        return thread;
    });

    ImagePipeline(Context context, OkHttpNetworkFetcher networkFetcher, FileCache mainFileCache) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.networkFetcher = networkFetcher;
        this.mainFileCache = mainFileCache;
        int maxSize = (int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE);
        bitmapMemoryCache = new LruCache<String, CloseableReference<CloseableImage>>(maxSize) {
            @Override
            protected int sizeOf(String key, CloseableReference<CloseableImage> value) {
                return ((CloseableBitmap) value.get()).getSizeInBytes();
            }

            @Override
            protected void entryRemoved(boolean evicted, String key, CloseableReference<CloseableImage> oldValue,
                                        CloseableReference<CloseableImage> newValue) {
                oldValue.close();
            }
        };
    }

    public boolean isInBitmapMemoryCache(ImageRequest imageRequest) {
        return bitmapMemoryCache.get(memoryKey(imageRequest)) != null;
    }

    /**
     * Answers from the memory cache only: the result is null when the image is not there.
     */
    public DataSource<CloseableReference<CloseableImage>> fetchImageFromBitmapCache(ImageRequest imageRequest,
                                                                                   Object callerContext) {
        ImageDataSource dataSource = new ImageDataSource();
        dataSource.setResult(cachedCopy(imageRequest));
        return dataSource;
    }

    public DataSource<CloseableReference<CloseableImage>> fetchDecodedImage(ImageRequest imageRequest,
                                                                           Object callerContext) {
        ImageDataSource dataSource = new ImageDataSource();
        CloseableReference<CloseableImage> cached = cachedCopy(imageRequest);
        if (cached != null) {
            dataSource.setResult(cached);
            return dataSource;
        }
        executor.execute(() -> {
            if (dataSource.isClosed()) return;
            try {
                CloseableReference<CloseableImage> image = CloseableReference.of(decode(imageRequest));
                bitmapMemoryCache.put(memoryKey(imageRequest), image.clone());
                dataSource.setResult(image);
            } catch (Throwable t) {
                dataSource.setFailure(t);
            }
        });
        return dataSource;
    }

    private CloseableReference<CloseableImage> cachedCopy(ImageRequest imageRequest) {
        return CloseableReference.cloneOrNull(bitmapMemoryCache.get(memoryKey(imageRequest)));
    }

    private static String memoryKey(ImageRequest imageRequest) {
        ResizeOptions resize = imageRequest.getResizeOptions();
        String key = imageRequest.getSourceUri().toString();
        if (resize != null) key += "#" + resize;
        return imageRequest.isAutoRotateEnabled() ? key + "#rotated" : key;
    }

    private CloseableBitmap decode(ImageRequest imageRequest) throws IOException {
        Uri uri = imageRequest.getSourceUri();
        byte[] bytes = encodedBytes(uri);
        int rotation = imageRequest.isAutoRotateEnabled() ? rotationOf(bytes) : 0;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Cannot decode the image at " + uri);
        }
        boolean sideways = rotation == 90 || rotation == 270;
        options.inSampleSize = sampleSize(sideways ? options.outHeight : options.outWidth,
                sideways ? options.outWidth : options.outHeight, imageRequest.getResizeOptions());
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
        if (bitmap == null) throw new IOException("Cannot decode the image at " + uri);
        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return new CloseableBitmap(bitmap);
    }

    /**
     * The encoded image. A network image is read from the disk cache, or downloaded and stored there
     * under its URI.
     */
    private byte[] encodedBytes(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        if ("http".equals(scheme) || "https".equals(scheme)) {
            SimpleCacheKey key = new SimpleCacheKey(uri.toString());
            BinaryResource cached = mainFileCache.getResource(key);
            if (cached != null) return cached.read();
            byte[] bytes = networkFetcher.fetch(uri);
            mainFileCache.insert(key, bytes);
            return bytes;
        }
        if (scheme == null || "file".equals(scheme)) {
            return readFully(new FileInputStream(uri.getPath()));
        }
        if ("asset".equals(scheme)) {
            return readFully(context.getAssets().open(uri.getPath().substring(1)));
        }
        // Schemes other than http, https, file, asset or none fail here, unlike Fresco, which also
        // loads content, res and data URIs.
        throw new IOException("Unsupported uri scheme: " + uri);
    }

    private static byte[] readFully(InputStream stream) throws IOException {
        try (InputStream in = stream) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            return out.toByteArray();
        }
    }

    private static int rotationOf(byte[] bytes) throws IOException {
        // Below API 24 the EXIF orientation is ignored in this stub and the image is not turned,
        // unlike Fresco, which reads the JPEG orientation on every version.
        if (Build.VERSION.SDK_INT < 24) return 0;
        int orientation = new ExifInterface(new ByteArrayInputStream(bytes))
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * The largest power of two that keeps both sides at least as large as the resize options; for
     * example 1000 x 800 resized to 100 x 100 decodes at 1/8 (125 x 100).
     */
    private static int sampleSize(int width, int height, ResizeOptions resize) {
        if (resize == null || resize.width <= 0 || resize.height <= 0) return 1;
        int sample = 1;
        while (width / (sample * 2) >= resize.width && height / (sample * 2) >= resize.height) {
            sample *= 2;
        }
        return sample;
    }

    /**
     * Hands each reader its own reference to the image, and closes the source's reference with the
     * source.
     */
    private static final class ImageDataSource extends AbstractDataSource<CloseableReference<CloseableImage>> {
        @Override
        public synchronized CloseableReference<CloseableImage> getResult() {
            return CloseableReference.cloneOrNull(super.getResult());
        }

        @Override
        protected boolean setResult(CloseableReference<CloseableImage> value) {
            return super.setResult(value);
        }

        @Override
        protected boolean setFailure(Throwable throwable) {
            return super.setFailure(throwable);
        }

        @Override
        protected void closeResult(CloseableReference<CloseableImage> result) {
            CloseableReference.closeSafely(result);
        }
    }
}
