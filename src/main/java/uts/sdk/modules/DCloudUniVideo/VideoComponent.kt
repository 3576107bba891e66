/*
 * Wraps an IjkPlayerView as the "video" UTS component, turning reactive property changes and
 * script commands into player calls. The host drives the lifecycle: NVLoad builds the native view,
 * NVLoaded wires listeners, NVLayouted records the inline and screen sizes and resizes on
 * fullscreen changes, NVRecycler restores a reused view, and NVUnloaded destroys the player. Most
 * commands are posted to the main looper through a shared handler, so they run after the caller
 * returns. Sources under the app's asset directory are copied into the cache directory, and a
 * reference count shared by all instances lets the last unloading component delete the copy. The
 * listener objects receive this component, and state such as currentPos, currentFrame and
 * isFullScreenChanged lives here for the lifecycle methods to read.
 */
package uts.sdk.modules.DCloudUniVideo

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import io.dcloud.media.video.ijkplayer.media.IjkPlayerView
import io.dcloud.media.video.ijkplayer.option.EnumPlayStrategy
import io.dcloud.uniapp.UniSDKEngine
import io.dcloud.uniapp.appframe.PageProxy
import io.dcloud.uniapp.extapi.getFileSystemManager
import io.dcloud.uniapp.ui.component.IComponentData
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.compareTo
import io.dcloud.uts.lastIndexOf
import io.dcloud.uts.numberEquals
import io.dcloud.uts.plus
import io.dcloud.uts.setTimeout
import io.dcloud.uts.substring
import io.dcloud.uts.toString
import io.dcloud.uts.component.UTSContainer
import io.dcloud.uts.console
import java.io.File
import org.json.JSONObject
import uts.sdk.modules.DCloudUniFileSystemManager.FileSystemManager

/**
 * Component whose native view is an IjkPlayerView; playerView caches that view so the other
 * methods can reach it through safe calls once it is destroyed and nulled.
 */
open class VideoComponent(proxy: PageProxy, componentData: IComponentData) : UTSContainer<IjkPlayerView>(proxy, componentData) {

    /**
     * Needs a non-null Android context; the `!!` throws if the component is loaded without one.
     */
    override fun NVLoad(): IjkPlayerView {
        return IjkPlayerView(this.`$androidContext`!!)
    }

    /**
     * init() runs before any listener is attached, and each listener is handed this component.
     */
    override fun NVLoaded() {
        this.playerView = this.`$el`
        playerView?.init()
        playerView?.setOnPlayerChangedListener(OnPlayerChangedListenerImpl(this))
        playerView?.setOnInfoListener(OnInfoListenerImpl(this))
        playerView?.setOnBufferingUpdateListener(OnBufferingUpdateListenerImpl(this))
        playerView?.setOnErrorListener(OnErrorListenerImpl(this))
        playerView?.setOnTextureRenderViewListener(OnTextureRenderViewListenerImpl(this))
        playerView?.setOnHierarchyChangeListener(OnHierarchyChangeListenerImpl(this))
        playerView?.setOnKeyListener(OnKeyListenerImpl(this))
        // Focus is needed for the key listener to receive key events; NVLayouted requests it in
        // fullscreen and clears it afterwards.
        playerView?.setFocusable(true)
        playerView?.setFocusableInTouchMode(true)
    }

    override fun NVLayouted() {
        // Only the first layout captures the inline size, so later layouts in fullscreen cannot
        // overwrite the size that is restored on exit.
        if(this.isFirstLayoutFinished == false) {
            this.isFirstLayoutFinished = true;
            this.playerView?.setPlayerRootView(this.`$el`!!.parent as ViewGroup);
            this.layoutWidth = this.getLayoutWidth();
            this.layoutHeight = this.getLayoutHeight();
            // Real metrics include system bars, so the saved values are the full physical screen
            // in pixels.
            val realDisplayMetrics = android.util.DisplayMetrics()
            val windowManager = this.`$androidContext`!!.getSystemService(android.content.Context.WINDOW_SERVICE) as android.view.WindowManager
            windowManager.defaultDisplay.getRealMetrics(realDisplayMetrics);
            this.screenWidth = realDisplayMetrics.widthPixels;
            this.screenHeight = realDisplayMetrics.heightPixels;
            // Re-adding the tagged box at index 0 places it first among the player's children, so
            // Android draws it beneath the others.
            this.videoBox = this.playerView?.findViewWithTag("fl_video_box");
            (this.playerView as IjkPlayerView).removeView(this.videoBox);
            (this.playerView as IjkPlayerView).addView(this.videoBox, 0);
        }
        // The flag is cleared here, so each fullscreen change produces at most one resize. In
        // fullscreen the screen sides are swapped: on a 1080x2400 portrait screen the style
        // becomes width 2400 and height 1080.
        if(this.isFullScreenChanged) {
            this.isFullScreenChanged = false;
            if(this.playerView!!.isFullscreen()) {
                this.playerView?.requestFocus();
                if (!numberEquals(this.getLayoutWidth(), this.screenHeight)) this.setStyleWidth(this.screenHeight.toFloat())
                if (!numberEquals(this.getLayoutHeight(), this.screenWidth)) this.setStyleHeight(this.screenWidth.toFloat())
            } else {
                // Leaving fullscreen restores the inline size recorded on the first layout. Each
                // style is written only when it differs from the current layout.
                this.playerView?.clearFocus();
                if (!numberEquals(this.getLayoutWidth(), this.layoutWidth)) this.setStyleWidth(this.layoutWidth.toFloat())
                if (!numberEquals(this.getLayoutHeight(), this.layoutHeight)) this.setStyleHeight(this.layoutHeight.toFloat())
            }
        }
    }

    override fun NVUnloaded() {
        if(this.`$el`!=null){
            this.playerView?.onDestroy();
            this.playerView = null;
        }

        // An empty copyPath means this component holds no asset copy. The file is deleted only
        // when releaseCopy reports that no other component still counts it.
        if(this.copyPath.length != 0){
            val file = java.io.File(this.copyPath)
            val unused = releaseCopy(this.copyPath)
            if (unused && file.exists()) {
                file.delete()
            }
        }
    }

    /**
     * The reused view is reset and gets fresh listeners bound to this instance. If playback had a
     * saved position, the poster is hidden, the saved frame is shown and the position is sought
     * after 100 ms. currentPos goes to seekTo unchanged, whereas seek() converts seconds.
     */
    override fun NVRecycler() {
        this.playerView = this.`$el`;
        this.playerView?.reset()
        this.resetListener();
        if(this.currentPos > 0) {
            this.runDelayed({
                this.playerView?.hidePoster()
                this.playerView?.showLastFrame(this.currentFrame)
                this.playerView?.seekTo(this.currentPos.toInt())
            }, 100);
        }
    }

    /**
     * Posted to the main looper, so it takes effect after the current call returns.
     */
    open fun play() {
        this.runOnMain({
            this.playerView?.start()//开始播放视频
        })
    }

    open fun pause() {
        this.runOnMain({
            this.playerView?.pause();//暂停播放视频
        });
    }

    /**
     * Not posted; it runs on the calling thread. Seconds are truncated before conversion, so 2.7
     * becomes 2000 ms.
     */
    open fun seek(pos: Number) {
        this.playerView?.seekTo(pos.toInt() * 1000);//需要以毫秒为单位
    }

    /**
     * Orientation comes from direction: 90 gives reverse landscape and 0 gives landscape.
     * Otherwise a vertical video gives portrait. Any other explicit value, such as -90, gives
     * landscape, and the default -1 leaves it unspecified.
     */
    open fun requestFullScreen(options: RequestFullScreenOptions?) {
        this.runOnMain({
            // When a screen-spec root exists, the margin params taken from oldVersion get zero top
            // and bottom margins and are applied to it.
            val screenSpecRootView = this.playerView?.getScreenSpecRootView()
            if(screenSpecRootView != null){
                val layoutParams = this.playerView?.oldVersion as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = 0
                layoutParams.bottomMargin = 0
                screenSpecRootView?.setLayoutParams(layoutParams)
            }

            val direction = options?.direction ?: -1;
            val player = this.playerView!!
            var orientation = Configuration.ORIENTATION_UNDEFINED

            if(numberEquals(direction, 90)) {
                orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            } else {
                if(numberEquals(direction, 0)) {
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                } else {
                    if(player.isVertical()) {
                        orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    } else {
                        if(!numberEquals(direction, -1)) {
                            orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                        } else {
                            orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                        }
                    }
                }
            }
            // The chosen direction is kept on the component and also passed to the player before
            // fullscreen starts.
            this.direction = direction
            player.setFullScreenOnly(true);
            player.setInitialScreenOrientation(orientation);
            player.setScreenOrientation(orientation);
            player.setDirection(direction.toInt())
            player.startFullScreen();
            player.hideSuperStatusBar()
        });
    }

    open fun exitFullScreen() {
        this.runOnMain({
            this.playerView?.exitFullScreen();
        });
    }

    /**
     * reload(false) re-applies duration and initial time without starting. Clearing currentPos and
     * currentFrame stops NVRecycler from restoring the old position.
     */
    open fun stop() {
        this.runOnMain({
            this.playerView?.reset()
            this.playerView?.setCenterPlayBntVisibility(this.showCenterPlayBtn);
            this.reload(false);
            this.currentPos = 0;
            this.currentFrame = null;
        });
    }

    open fun hide() {
        this.runOnMain({ this.`$el`?.setVisibility(View.INVISIBLE); });
    }

    open fun show() {
        this.runOnMain({ this.`$el`?.setVisibility(View.VISIBLE); });
    }

    /**
     * After this every playerView call is a null-safe no-op, including the onDestroy call in
     * NVUnloaded.
     */
    open fun close() {
        this.runOnMain({
            this.playerView?.stop();
            this.playerView?.onDestroy();
            this.playerView = null;
        });
    }

    /**
     * Only text and color are sent; when enableDanmu is false, the danmu is dropped and an error
     * is logged.
     */
    open fun sendDanmu(danmu: Danmu) {
        this.runOnMain({
            if (this.enableDanmu == false) {
                console.error("sendDanmu is disabled, set enable-danmu true first!")
            } else {
                val obj = JSONObject()
                obj.put("text",danmu.text);
                obj.put("color",danmu.color);
                this.playerView?.sendDanmaku(obj, true);
            }
        });
    }

    /**
     * Not posted to the main looper; the rate is passed as its base-10 string.
     */
    open fun playbackRate(rate: Number) {
        this.playerView?.playbackRate(rate.toString(10)) //ijkplayer自己的方法
    }

    /**
     * Duration and initial time are converted from seconds to milliseconds. Mute is re-applied
     * from the player's own current state. Playback starts only when both the argument and the
     * autoplay property are true.
     */
    open fun reload(autoplay: Boolean) {
        this.runOnMain({
            this.playerView?.setDuration(this.duration.toInt() * 1000);
            this.playerView?.seekTo(this.initialTime.toInt() * 1000);
            this.playerView?.setMutePlayer(this.playerView?.isMutePlayer() == true);
            this.playerView?.clearDanma();
            this.playerView?.enableDanmaku(this.enableDanmu)
            if(autoplay) {
                if(this.autoplay) {
                    this.playerView?.start()
                }
            }
        });
    }

    /**
     * Network schemes (http, https, rtmp, rtsp) pass through unchanged; any other source is
     * converted to an absolute path.
     */
    open fun getSrcPath(src: String): String {
        var videoPath = src;
        if ((src.startsWith("https://") || src.startsWith("http://"))
            || (src.startsWith("rtmp://")
            || src.startsWith("rtsp://"))) {
            //是网络视频
        } else {
            videoPath = UTSAndroid.convert2AbsFullPath(src)
            // Asset paths are not plain files, so the video is copied into the cache directory.
            // The copy is named from a hash of the full asset path plus its file name. An existing
            // copy is reused without copying again.
            if (videoPath.startsWith("/android_asset")) {
                val path = UTSAndroid.getAppContext()!!.cacheDir.absolutePath + "/uni-net-cache/video/";
                var file = java.io.File(path);
                if (!file.exists()) file.mkdirs();
                // The copy name is the hex hashCode of the asset path, an underscore and the last
                // path segment, so /android_asset/static/a.mp4 becomes
                // <cache>/uni-net-cache/video/<hex>_a.mp4.
                videoPath = path + Integer.toHexString(videoPath.hashCode()) + "_" + videoPath.substring(videoPath.lastIndexOf("/") + 1);
                file = java.io.File(videoPath);
                if (!file.exists()) {
                    file.createNewFile();
                    val fs = getFileSystemManager() as FileSystemManager
                    fs.copyFileSync(src, videoPath);
                }
                // Only the latest asset copy is remembered here, and it is deleted on unload once
                // no other component still uses it.
                if (this.copyPath != videoPath) {
                    // The count rises only when this component's remembered path changes. The src
                    // and header watchers both call this method, and a repeated path counts once
                    // per component.
                    synchronized(copyRefs) { copyRefs[videoPath] = (copyRefs[videoPath] ?: 0) + 1 }
                }
                this.copyPath = videoPath;
            }
        }
        return videoPath
    }

    /**
     * Always posts, even on the main thread, so the runnable never runs inline.
     */
    open fun runOnMain(runnable: () -> Unit) {
        handler.post(RunnableImpl(runnable));
    }

    open fun runDelayed(runnable: () -> Unit, delay: Long) {
        handler.postDelayed(RunnableImpl(runnable), delay);
    }

    /**
     * Re-binds the same listener set as NVLoaded, used when a recycled view is attached to this
     * instance.
     */
    open fun resetListener(){
        this.playerView?.setOnPlayerChangedListener(OnPlayerChangedListenerImpl(this))
        this.playerView?.setOnInfoListener(OnInfoListenerImpl(this))
        this.playerView?.setOnBufferingUpdateListener(OnBufferingUpdateListenerImpl(this))
        this.playerView?.setOnErrorListener(OnErrorListenerImpl(this))
        this.playerView?.setOnTextureRenderViewListener(OnTextureRenderViewListenerImpl(this))
        this.playerView?.setOnHierarchyChangeListener(OnHierarchyChangeListenerImpl(this))
        this.playerView?.setOnKeyListener(OnKeyListenerImpl(this))
    }

    /**
     * Registers one watcher per property. Each one forwards the new value to the player and does
     * nothing while playerView is null.
     */
    override fun `$init`() {
        // getSrcPath runs before the comparison, so an asset copy is made even when the value is
        // unchanged. A changed value switches the source and reloads with autoplay; an equal value
        // just sets the path.
        this.`$watch`("src",fun(newValue: String, oldValue: String) {
            val srcPath = this.getSrcPath(newValue);
            if(newValue != oldValue) {
                this.playerView?.setCenterPlayBntVisibility(this.showCenterPlayBtn);
                this.playerView?.switchVideoPath(srcPath);
                this.reload(true);
            } else {
                this.playerView?.setVideoPath(srcPath);
            }
        })
        // Only true acts, after a 100 ms timeout and a post to main; false does not pause.
        this.`$watch`("autoplay",fun(newValue: Boolean) {
            setTimeout(fun () {
                if(newValue) {
                    this.runOnMain({
                        this.playerView?.start();
                    })
                }
            }, 100);
        })
        this.`$watch`("loop",fun(newValue: Boolean) {
        })
        this.`$watch`("muted",fun(newValue: Boolean) {
            this.playerView?.setMutePlayer(newValue)
        })
        // Seconds become milliseconds, and zero or negative values are ignored.
        this.`$watch`("initialTime",fun(newValue: Number) {
            if(newValue > 0) {
                this.playerView?.seekTo(newValue.toInt() * 1000);
            }
        })
        // Seconds become milliseconds, and zero or negative values are ignored.
        this.`$watch`("duration",fun(newValue: Number) {
            if(newValue > 0) {
                this.playerView?.setDuration(newValue.toInt() * 1000);
            }
        })
        this.`$watch`("controls",fun(newValue: Boolean) {
            this.playerView?.setControls(newValue);
        })
        // The list is handed to the player as a JSON string.
        this.`$watch`("danmuList",fun(newValue: UTSArray<Danmu>) {
            this.playerView?.setmDanmuList(JSON.stringify(newValue));
        })
        this.`$watch`("danmuBtn",fun(newValue: Boolean) {
            this.playerView?.enableDanmuBtn(newValue);
        })
        this.`$watch`("enableDanmu",fun(newValue: Boolean) {
            this.playerView?.enableDanmaku(newValue);
        })
        this.`$watch`("pageGesture",fun(newValue: Boolean) {
            this.playerView?.setPageGesture(newValue);
        })
        this.`$watch`("direction",fun(newValue: Number) {
            this.playerView?.setDirection(newValue.toInt());
        })
        this.`$watch`("showProgress",fun(newValue: Boolean) {
            this.playerView?.setProgressVisibility(newValue);
        })
        this.`$watch`("showFullscreenBtn",fun(newValue: Boolean) {
            this.playerView?.setFullscreenBntVisibility(newValue);
        })
        this.`$watch`("showPlayBtn",fun(newValue: Boolean) {
            this.playerView?.setPlayBntVisibility(newValue);
        })
        this.`$watch`("showCenterPlayBtn",fun(newValue: Boolean) {
            this.playerView?.setCenterPlayBntVisibility(newValue);
        })
        this.`$watch`("showLoading",fun(newValue: Boolean) {
            this.playerView?.setLoadingVisibility(newValue);
        })
        this.`$watch`("enableProgressGesture",fun(newValue: Boolean) {
            this.playerView?.setIsEnableProgressGesture(newValue);
        })
        this.`$watch`("objectFit",fun(newValue: String) {
            this.playerView?.setScaleType(newValue);
        })
        // Empty posters are ignored, so the previous image stays. Glide loads the value into the
        // player's thumbnail view only when that view exists.
        this.`$watch`("poster",fun(newValue: String) {
            if (!android.text.TextUtils.isEmpty(newValue)) {
                val playerThumb = this@VideoComponent.playerView?.mPlayerThumb;
                if (playerThumb != null) {
                    Glide.with(this@VideoComponent.`$androidContext`!!).load(newValue).into(playerThumb);
                }
            }
        })
        this.`$watch`("showMuteBtn",fun(newValue: Boolean) {
            this.playerView?.isMuteBtnShow(newValue);
        })
        this.`$watch`("title",fun(newValue: String) {
            if (!android.text.TextUtils.isEmpty(newValue)) {
                this.playerView?.setTitle(newValue);
            }
        })
        this.`$watch`("enablePlayGesture",fun(newValue: Boolean) {
            this.playerView?.setmIsDoubleTapEnable(newValue);
        })
        // Shares setPageGesture with pageGesture, so whichever property changed last decides the
        // setting.
        this.`$watch`("vslideGesture",fun(newValue: Boolean) {
            this.playerView?.setPageGesture(newValue);
        })
        this.`$watch`("vslideGestureInFullscreen",fun(newValue: Boolean) {
            this.playerView?.setIsFullScreenPageGesture(newValue);
        })
        // Only "hardware" enables MediaCodec; any other string, such as "software", disables it.
        this.`$watch`("codec",fun(newValue: String) {
            this.playerView?.isUseMediaCodec(newValue == "hardware");
        })
        this.`$watch`("httpCache",fun(newValue: Boolean) {
            this.playerView?.setViewHttpCacheOpen(newValue);
        })
        // The number is matched against each strategy's flag value, and anything unmatched falls
        // back to DEFAULT.
        this.`$watch`("playStrategy",fun(newValue: Number) {
            var strategy = EnumPlayStrategy.DEFAULT;
            if (numberEquals(newValue, EnumPlayStrategy.PLAY_SMOOTH.getFlagVal())) {
                strategy = EnumPlayStrategy.PLAY_SMOOTH;
            } else if (numberEquals(newValue, EnumPlayStrategy.START_QUICK.getFlagVal())) {
                strategy = EnumPlayStrategy.START_QUICK;
            } else if (numberEquals(newValue, EnumPlayStrategy.M3U8_SMOOTH.getFlagVal())) {
                strategy = EnumPlayStrategy.M3U8_SMOOTH;
            }
            this.playerView?.setFlowStrategy(strategy)
        })
        // Headers are always pushed. The source is switched and reloaded only when the serialized
        // JSON text differs, so reordered keys with the same values also count as a change.
        this.`$watch`("header",fun(newValue: UTSJSONObject, oldValue: UTSJSONObject) {
            val h = JSON.stringify(newValue);
            val o = JSON.stringify(oldValue);
            this.playerView?.setHeader(h);
            if(h != o) {
                this.playerView?.setCenterPlayBntVisibility(this.showCenterPlayBtn);
                this.playerView?.switchVideoPath(this.getSrcPath(this.src));
                this.reload(true);
            }
        })
    }

    /**
     * Public properties watched in $init, shown with their default values; time values are in
     * seconds.
     */
    open var src = ""
    open var initialTime: Number = 0
    open var duration: Number = 0
    open var controls = true
    open var danmuBtn = false
    open var enableDanmu = false
    open var danmuList: UTSArray<Danmu> = UTSArray()
    open var direction: Number = -1
    open var showProgress = true
    open var showFullscreenBtn = true
    open var showPlayBtn = true
    open var showCenterPlayBtn = true
    open var showLoading = true
    open var showMuteBtn = false
    open var enableProgressGesture = true
    open var objectFit = "contain"
    open var poster = ""
    open var title  = ""
    open var pageGesture = false
    open var vslideGesture = false
    open var vslideGestureInFullscreen = true
    open var enablePlayGesture = false
    open var codec = "hardware"
    open var httpCache = false
    open var playStrategy: Number = 0
    open var header: UTSJSONObject = UTSJSONObject();
    open var autoplay: Boolean = false;
    open var muted: Boolean = false;
    open var loop: Boolean = false;

    open var isEnded = false;
    /**
     * Saved playback position that NVRecycler seeks to when it is greater than zero.
     */
    open var currentPos: Number = 0;
    /**
     * Exposed as a plain JVM field with no accessor methods.
     */
    @JvmField
    var playerView: IjkPlayerView? = null;
    open var videoBox: FrameLayout? = null;
    /**
     * Bound to the main looper, so everything posted through runOnMain and runDelayed runs on the
     * UI thread.
     */
    private var handler: Handler = Handler(Looper.getMainLooper());
    open var isFirstLayoutFinished: Boolean = false;
    /**
     * Read and cleared by NVLayouted, which resizes the component once per change.
     */
    open var isFullScreenChanged: Boolean = false;
    /**
     * Physical screen size in pixels, captured on the first layout and swapped into width and
     * height in fullscreen.
     */
    private var screenWidth: Number = 0;
    private var screenHeight: Number = 0;
    open var currentFrame: Bitmap? = null
    /**
     * Inline size from the first layout, restored when leaving fullscreen.
     */
    private var layoutWidth: Number = 0;
    private var layoutHeight: Number = 0;
    /**
     * Cache path of the asset copy this component has counted in copyRefs.
     */
    private var copyPath = "";

    companion object {
        /**
         * Reference counts shared by every instance, keyed by cache path and guarded by locking
         * the map itself.
         */
        private val copyRefs = HashMap<String, Int>()

        /**
         * A missing path is treated as count 1, so it returns true. A count of 2 becomes 1 and
         * returns false; a count of 1 is removed and returns true.
         */
        private fun releaseCopy(path: String): Boolean {
            synchronized(copyRefs) {
                val n = (copyRefs[path] ?: 1) - 1
                if (n > 0) copyRefs[path] = n else copyRefs.remove(path)
                return n <= 0
            }
        }

        var name: String = "video"
        /**
         * Registers the component and its element class under "video" when the class is
         * initialized.
         */
        init {
            UniSDKEngine.registerUniComponent("video", VideoComponent::class.java, UniVideoElement::class.java);
        }
    }
}
