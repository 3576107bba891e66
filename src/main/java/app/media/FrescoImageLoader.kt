/*
 * Loads images through the Fresco pipeline in two ways. loadImage fetches a decoded bitmap and
 * hands it to an ImageCallback through ImageSubscriber, while displayImage attaches a controller
 * to a DraweeView and reports the dimensions through ImageViewListener. Both build the same
 * request, with auto-rotation, local thumbnail previews, no progressive rendering and an optional
 * resize. getImageSize first consults sizeCache, which only cacheImageSize fills, and otherwise
 * decodes just the image bounds from a local file or from Fresco's disk cache.
 */
package app.media

import android.graphics.BitmapFactory
import android.graphics.drawable.Animatable
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import com.facebook.binaryresource.BinaryResource
import com.facebook.binaryresource.FileBinaryResource
import com.facebook.cache.common.SimpleCacheKey
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.common.logging.FLog
import com.facebook.common.references.CloseableReference
import com.facebook.datasource.DataSource
import com.facebook.datasource.DataSubscriber
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.backends.pipeline.PipelineDraweeController
import com.facebook.drawee.controller.AbstractDraweeController
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.drawee.view.DraweeView
import com.facebook.imagepipeline.common.ImageDecodeOptions
import com.facebook.imagepipeline.common.ResizeOptions
import com.facebook.imagepipeline.image.CloseableBitmap
import com.facebook.imagepipeline.image.CloseableImage
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.imagepipeline.request.ImageRequest
import com.facebook.imagepipeline.request.ImageRequestBuilder
import io.dcloud.uniapp.util.LogUtils
import java.util.HashMap
import java.util.LinkedHashMap

class FrescoImageLoader : ImageLoader() {
    /**
     * Created lazily by cacheImageSize and keyed by image URL; it stays null until the first size
     * is cached, so getImageSize skips the lookup until then.
     */
    var sizeCache: MutableMap<String, ImageSize>? = null

    /**
     * Returns null when the size is not cached and the file cannot be read, when decoding yields
     * non-positive bounds, or when an exception is caught and logged.
     */
    override fun getImageSize(url: String?): ImageSize? {
        try {
            val cache: Map<String, ImageSize>? = sizeCache
            if (cache != null && cache.containsKey(url)) {
                return sizeCache!![url]
            }
            // url.toString() turns a null url into the text "null", so a null url takes the
            // disk-cache branch.
            if (url.toString().startsWith("file://")) {
                val options = BitmapFactory.Options()
                // inJustDecodeBounds fills outWidth and outHeight without allocating pixels; they
                // stay non-positive when the file is missing or cannot be decoded.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(Uri.parse(url).path, options)
                if (options.outWidth > 0 && options.outHeight > 0) {
                    return ImageSize(options.outWidth, options.outHeight)
                }
            } else {
                // Looks up Fresco's main disk cache under a SimpleCacheKey built from the raw URL
                // string; only a file-backed entry can be decoded here, and any other result falls
                // through to null.
                val mainFileCache: BinaryResource? =
                    Fresco.getImagePipelineFactory().getMainFileCache()
                    .getResource(SimpleCacheKey(url.toString()))
                if (mainFileCache is FileBinaryResource) {
                    val fileBinaryResource: FileBinaryResource =
                        mainFileCache
                    val options2 = BitmapFactory.Options()
                    options2.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(fileBinaryResource.getFile().getPath(), options2)
                    if (options2.outWidth > 0 && options2.outHeight > 0) {
                        return ImageSize(options2.outWidth, options2.outHeight)
                    }
                }
            }
        } catch (e: Exception) {
            LogUtils.e("UniImageLoaderAdapter", e.message)
        }
        return null
    }

    /**
     * A null or empty url does nothing, and the callback is never invoked. For example, w=200 and
     * h=0 set no ResizeOptions, so the full-size image is decoded.
     */
    override fun loadImage(url: String?, w: Int, h: Int, callback: ImageCallback?) {
        if (!TextUtils.isEmpty(url)) {
            val uri: Uri = Uri.parse(url)
            val imageDecodeOptions: ImageDecodeOptions = ImageDecodeOptions.newBuilder().build()
            val builder: ImageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri)
                .setImageDecodeOptions(imageDecodeOptions)
                .setAutoRotateEnabled(true)
                .setLocalThumbnailPreviewsEnabled(true)
                .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                .setProgressiveRenderingEnabled(false)
            if (w > 0 && h > 0) {
                builder.setResizeOptions(ResizeOptions(w, h))
            }
            val imageRequest: ImageRequest = builder.build()
            var dataSource: DataSource<CloseableReference<CloseableImage>>? = null
            // An image already in the bitmap memory cache is served by fetchImageFromBitmapCache
            // without going to disk or network; otherwise fetchDecodedImage runs the full
            // pipeline. The loader itself is passed as the caller context.
            if (Fresco.getImagePipeline().isInBitmapMemoryCache(imageRequest)) {
                dataSource = Fresco.getImagePipeline().fetchImageFromBitmapCache(imageRequest, this)
            } else {
                dataSource = Fresco.getImagePipeline().fetchDecodedImage(imageRequest, this)
            }
            // CallerThreadExecutor runs the subscriber callbacks on the thread that delivers each
            // result, without switching threads.
            dataSource!!.subscribe(ImageSubscriber(callback), CallerThreadExecutor.getInstance())
        }
    }

    override fun displayImage(
        url: String?,
        inImageView: ImageView?,
        w: Int,
        h: Int,
        callback: ImageViewCallback?
    ) {
        if (inImageView == null) {
            return
        }
        if (TextUtils.isEmpty(url)) {
            // An empty url clears the view's bitmap without notifying the callback.
            inImageView.setImageBitmap(null)
        } else {
            var imageUrl: String = url!!
            if (url.startsWith("//")) {
                imageUrl = "http:" + url
            }
            // Views that are not DraweeViews are left untouched, and the callback is not called.
            if (inImageView is DraweeView<*>) {
                val uri: Uri = Uri.parse(imageUrl)
                val imageDecodeOptions: ImageDecodeOptions = ImageDecodeOptions.newBuilder().build()
                val builder: ImageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setImageDecodeOptions(imageDecodeOptions)
                    .setAutoRotateEnabled(true)
                    .setLocalThumbnailPreviewsEnabled(true)
                    .setLowestPermittedRequestLevel(ImageRequest.RequestLevel.FULL_FETCH)
                    .setProgressiveRenderingEnabled(false)
                if (w > 0 && h > 0) {
                    builder.setResizeOptions(ResizeOptions(w, h))
                }
                val imageRequest: ImageRequest = builder.build()
                val controllerListener: ImageViewListener =
                    ImageViewListener(inImageView, callback, url)
                val controller: AbstractDraweeController<*, *> = Fresco.newDraweeControllerBuilder()
                    .setAutoPlayAnimations(true)
                    .setControllerListener(controllerListener)
                    .setImageRequest(imageRequest)
                    .build()
                // Setting a new controller replaces any request previously attached to this view.
                inImageView.setController(controller)
            }
        }
    }

    /**
     * 缓存 imageSize，减少 IO 操作。
     */
    override fun cacheImageSize(url: String, size: ImageSize) {
        // LinkedHashMap keeps insertion order, so the first key is the oldest entry. Eviction runs
        // before the insert: at 301 entries one is removed and the new one is added, so the map
        // never holds more than 301. Rewriting an existing url keeps its original position.
        if (null == sizeCache) {
            sizeCache = LinkedHashMap()
        }
        if (sizeCache != null) {
            if (sizeCache!!.size > 300) {
                sizeCache!!.remove(sizeCache!!.keys.iterator().next())
            }
            sizeCache!![url] = size
        }
    }

    /**
     * Reports the outcome of one displayImage request and detaches itself from the view's
     * controller once a final image or a failure arrives, so later events from that controller no
     * longer reach it.
     */
    class ImageViewListener(
        private val inImageView: ImageView,
        private val callback: ImageLoader.ImageViewCallback?,
        private val url: String
    ) : BaseControllerListener<ImageInfo>() {
        /**
         * The cast relies on displayImage attaching this listener only to DraweeViews. A null
         * imageInfo reports failure. Otherwise the width and height are passed along, and success
         * means the width is positive; for example, a 0×50 result is reported as failed together
         * with its sizes.
         */
        fun onFinalImage(id: String, imageInfo: ImageInfo?, anim: Animatable?) {
            val draweeView: DraweeView<*> =
                inImageView as DraweeView<*>
            val controller: PipelineDraweeController? =
                draweeView.getController() as? PipelineDraweeController
            controller?.removeControllerListener(this)
            if (imageInfo == null) {
                val map: MutableMap<String, Any> = LinkedHashMap<String, Any>()
                map["errMsg"] = "image info is null"
                callback?.onResult(url, inImageView, false, map)
            } else {
                val map2: MutableMap<String, Any> = HashMap<String, Any>()
                map2["width"] = imageInfo.getWidth()
                map2["height"] = imageInfo.getHeight()
                callback?.onResult(url, inImageView, imageInfo.getWidth() > 0, map2)
            }
        }

        /**
         * Only logs the event; intermediate images never reach the callback.
         */
        fun onIntermediateImage(id: String, imageInfo: ImageInfo?) {
            FLog.d("", "Intermediate image received")
        }

        override fun onFailure(id: String, throwable: Throwable) {
            val draweeView: DraweeView<*> =
                inImageView as DraweeView<*>
            val controller: PipelineDraweeController? =
                draweeView.getController() as? PipelineDraweeController
            controller?.removeControllerListener(this)
            FLog.e(
                ImageViewListener::class.java,
                throwable,
                "Error loading %s",
                id
            )
            val map: MutableMap<String, Any> = LinkedHashMap<String, Any>()
            // errMsg falls back to an empty string when the throwable has no message.
            map["errMsg"] = throwable.message ?: ""
            callback?.onResult(url, inImageView, false, map)
        }

        /**
         * The Fresco listener entry points only delegate to the helpers above.
         */
        override fun onFinalImageSet(id: String, imageInfo: ImageInfo?, animatable: Animatable?) {
            this.onFinalImage(
                id, imageInfo, animatable
            )
        }

        override fun onIntermediateImageSet(id: String, imageInfo: ImageInfo?) {
            this.onIntermediateImage(
                id, imageInfo
            )
        }
    }

    /**
     * Receives the result of one loadImage fetch. Each terminal path (cancellation, failure and a
     * finished result) closes the DataSource so the pipeline can release it.
     */
    class ImageSubscriber(private val callback: ImageLoader.ImageCallback?) :
        DataSubscriber<CloseableReference<CloseableImage>> {
        override fun onCancellation(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            if (callback != null) {
                callback.onCancel()
            }
            dataSource.close()
        }

        override fun onFailure(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            var m: String? = null
            if (dataSource.getFailureCause() != null) {
                m = dataSource.getFailureCause()!!.message
            }
            if (callback != null) {
                callback.onFail(m)
            }
            dataSource.close()
        }

        override fun onNewResult(dataSource: DataSource<CloseableReference<CloseableImage>>) {
            // Intermediate results are ignored; only the finished result is handed on, and the
            // data source is closed only then.
            if (!dataSource.isFinished()) {
                return
            }
            // A null result skips the callback entirely, but the data source is still closed.
            val bmp: CloseableReference<CloseableImage>? = dataSource.getResult()
            if (bmp != null) {
                try {
                    val image: Any = bmp.get()
                    // Non-bitmap images, such as animated ones, are reported as failures.
                    if (image is CloseableBitmap && callback != null) {
                        // clone() gives the callback its own reference, which the callback must
                        // close.
                        callback.onSuccess(bmp.clone())
                    } else if (callback != null) {
                        callback.onFail("image is not a bitmap")
                    }
                } catch (t: Throwable) {
                    if (callback != null) {
                        callback.onFail(t.message)
                    }
                } finally {
                    // The callback got a clone of its own to release; this one is closed here.
                    CloseableReference.closeSafely(bmp)
                }
            }
            dataSource.close()
        }

        /**
         * Progress is not reported.
         */
        override fun onProgressUpdate(dataSource: DataSource<CloseableReference<CloseableImage>>) {
        }
    }
}
