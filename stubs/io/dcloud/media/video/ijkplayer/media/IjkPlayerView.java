// Stand-in for the framework's IjkPlayerView (the player library is not served): the video element's
// view. It decodes no frames; it plays on a clock: the source is prepared (a missing local file is an
// I/O error), its length read by MediaMetadataRetriever when it answers (else the length set, else
// none: the clock runs on), and the listeners hear play, pause, ended, buffering, errors and time
// updates as a player gives them. Controls, danmaku and gestures are taken and not drawn.
package io.dcloud.media.video.ijkplayer.media;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;

import io.dcloud.media.video.ijkplayer.option.EnumPlayStrategy;
import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkPlayerView extends FrameLayout implements IMediaPlayer {
    /** The player's info codes that the video module reads. */
    private static final int INFO_PLAY = 334, INFO_PAUSE = 335, INFO_ENDED = 336;
    private static final int MEDIA_ERROR_IO = -1004;
    private static final int TICK_MS = 250;

    public ImageView mPlayerThumb;
    /** The layout params the player had before full screen; it is not moved for full screen here. */
    public ViewGroup.LayoutParams oldVersion;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final TextureRenderView renderView;
    private OnPlayerChangedListener changedListener;
    private OnInfoListener infoListener;
    private OnBufferingUpdateListener bufferingListener;
    private OnErrorListener errorListener;

    private String path;
    private String header;
    private boolean prepared;
    private boolean playing;
    private boolean startWhenPrepared;
    private boolean muted;
    private boolean fullscreen;
    private boolean vertical;
    private int position;
    private int setDuration;
    private int sourceDuration;
    private float rate = 1f;
    private int screenOrientation = -1;

    /**
     * Unlike ijkplayer, which reports the position of the decoded stream, the position here grows
     * by 250 ms times the rate on each tick (375 ms at rate 1.5) and stops at a known length,
     * where playback ends; with no length the clock runs on.
     */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) return;
            position += Math.round(TICK_MS * rate);
            int duration = getDuration();
            boolean ended = duration > 0 && position >= duration;
            if (ended) position = duration;
            changed("timeupdate", "currentTime", position / 1000.0, "duration", duration / 1000.0);
            if (ended) {
                playing = false;
                info(INFO_ENDED);
            } else {
                handler.postDelayed(this, TICK_MS);
            }
        }
    };

    public IjkPlayerView(Context context) {
        super(context);
        FrameLayout videoBox = new FrameLayout(context);
        videoBox.setTag("fl_video_box");
        renderView = new TextureRenderView(context);
        videoBox.addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPlayerThumb = new ImageView(context);
        mPlayerThumb.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(videoBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mPlayerThumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The views are made with the player. */
    public void init() {
    }

    public void setOnPlayerChangedListener(OnPlayerChangedListener listener) {
        changedListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        bufferingListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        errorListener = listener;
    }

    public void setOnTextureRenderViewListener(TextureRenderView.OnTextureRenderViewListener listener) {
        renderView.listener = listener;
    }

    /** Full screen keeps the player in place here, so the root it would move into is not needed. */
    public void setPlayerRootView(ViewGroup root) {
    }

    /**
     * Null here, as setPlayerRootView keeps no root.
     */
    public ViewGroup getScreenSpecRootView() {
        return null;
    }

    // ---- the source ----

    public void setVideoPath(String path) {
        this.path = path;
        prepared = false;
        final String source = path;
        final boolean network = source.matches("^(https?|rtmp|rtsp)://.*");
        if (!network && !new File(source).isFile()) {
            handler.post(() -> {
                if (source.equals(this.path) && errorListener != null) errorListener.onError(this, MEDIA_ERROR_IO, 0);
            });
            return;
        }
        new Thread(() -> {
            int[] meta = readMeta(source, network);
            handler.post(() -> {
                if (!source.equals(this.path)) return;
                sourceDuration = meta[0];
                vertical = meta[2] > meta[1];
                prepared = true;
                // Buffering is reported once, as 100, when the metadata read ends, rather than as
                // data loads.
                if (bufferingListener != null) bufferingListener.onBufferingUpdate(this, 100);
                if (startWhenPrepared) start();
            });
        }, "ijk-prepare").start();
    }

    public void switchVideoPath(String path) {
        stopClock();
        position = 0;
        setVideoPath(path);
    }

    public void setHeader(String header) {
        this.header = header;
    }

    /** Length, width and height from the source's metadata; 0 where it gives none. */
    private int[] readMeta(String source, boolean network) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            if (network) retriever.setDataSource(source, headers()); else retriever.setDataSource(source);
            return new int[] {
                number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)),
                number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)),
                number(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT))
            };
        } catch (RuntimeException e) {
            return new int[3];
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private HashMap<String, String> headers() {
        HashMap<String, String> map = new HashMap<>();
        if (header == null) return map;
        try {
            JSONObject json = new JSONObject(header);
            for (java.util.Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
        } catch (JSONException ignored) {
        }
        return map;
    }

    private static int number(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---- playback ----

    /** The length in ms: the one set, else the source's; 0 when unknown. */
    private int getDuration() {
        return setDuration > 0 ? setDuration : sourceDuration;
    }

    public void setDuration(int duration) {
        setDuration = duration;
    }

    public void start() {
        if (path == null) return;
        if (!prepared) {
            startWhenPrepared = true;
            return;
        }
        startWhenPrepared = false;
        if (playing) return;
        int duration = getDuration();
        if (duration > 0 && position >= duration) position = 0;
        playing = true;
        hidePoster();
        info(INFO_PLAY);
        handler.postDelayed(tick, TICK_MS);
    }

    public void pause() {
        startWhenPrepared = false;
        if (!playing) return;
        stopClock();
        info(INFO_PAUSE);
    }

    public void stop() {
        startWhenPrepared = false;
        stopClock();
        position = 0;
    }

    /** Back to the start of the source, which stays loaded. */
    public void reset() {
        stop();
    }

    public void onDestroy() {
        stop();
        path = null;
        prepared = false;
    }

    private void stopClock() {
        playing = false;
        handler.removeCallbacks(tick);
    }

    /**
     * Unlike a decoding player, no stream is sought here: only the clock moves, clamped to 0 and
     * to a known length, so 90000 in a 60000 ms source gives 60000.
     */
    public void seekTo(int ms) {
        int duration = getDuration();
        position = Math.max(0, duration > 0 ? Math.min(ms, duration) : ms);
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getCurPosition() {
        return position;
    }

    public void playbackRate(String rate) {
        try {
            this.rate = Float.parseFloat(rate);
        } catch (NumberFormatException ignored) {
        }
    }

    /**
     * Only stored, as no sound plays here to silence.
     */
    public void setMutePlayer(boolean muted) {
        this.muted = muted;
    }

    public boolean isMutePlayer() {
        return muted;
    }

    public boolean isVertical() {
        return vertical;
    }

    private void info(int what) {
        if (infoListener != null) infoListener.onInfo(this, what, 0);
    }

    private void changed(String type, Object... fields) {
        if (changedListener == null) return;
        JSONObject info = new JSONObject();
        try {
            for (int i = 0; i < fields.length; i += 2) info.put((String) fields[i], fields[i + 1]);
        } catch (JSONException ignored) {
        }
        changedListener.onChanged(type, info.toString());
    }

    // ---- poster and frames ----

    public void hidePoster() {
        mPlayerThumb.setVisibility(View.GONE);
    }

    public void showLastFrame(Bitmap frame) {
        if (frame == null) return;
        mPlayerThumb.setImageBitmap(frame);
        mPlayerThumb.setVisibility(View.VISIBLE);
    }

    /** No frames are decoded, so there is none to capture. */
    public Bitmap captureFrame() {
        return null;
    }

    /**
     * Only the poster image takes the object-fit here, as no video is drawn: cover crops, fill
     * stretches, and any other value fits inside.
     */
    public void setScaleType(String objectFit) {
        mPlayerThumb.setScaleType("cover".equals(objectFit) ? ImageView.ScaleType.CENTER_CROP
            : "fill".equals(objectFit) ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.FIT_CENTER);
    }

    // ---- full screen: the activity turns to the asked orientation ----

    public boolean isFullscreen() {
        return fullscreen;
    }

    public void setFullScreenOnly(boolean fullScreenOnly) {
    }

    public void setInitialScreenOrientation(int orientation) {
    }

    public void setScreenOrientation(int orientation) {
        screenOrientation = orientation;
    }

    /** The direction comes with the screen orientation that is set beside it. */
    public void setDirection(int direction) {
    }

    public void startFullScreen() {
        setFullscreen(true, screenOrientation);
    }

    /** Full screen at a direction: 90 is reverse landscape, 0 and -90 landscape, others as set. */
    public void fullScreen(int direction) {
        setFullscreen(true, direction == 90 ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
            : direction == 0 || direction == -90 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : screenOrientation);
    }

    public void exitFullScreen() {
        setFullscreen(false, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    /**
     * Only the activity's orientation changes here. The event's direction is horizontal for either
     * landscape and vertical otherwise, so exitFullScreen, which asks for UNSPECIFIED, reports
     * vertical.
     */
    private void setFullscreen(boolean on, int orientation) {
        if (fullscreen == on) return;
        fullscreen = on;
        if (getContext() instanceof Activity) ((Activity) getContext()).setRequestedOrientation(orientation);
        boolean landscape = orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        changed("fullscreenchange", "fullScreen", on, "direction", landscape ? "horizontal" : "vertical");
    }

    public void hideSuperStatusBar() {
    }

    // ---- controls, danmaku, gestures and decoding settings: taken, not drawn ----

    public void setControls(boolean controls) {
    }

    public void setCenterPlayBntVisibility(boolean visible) {
    }

    public void setProgressVisibility(boolean visible) {
    }

    public void setFullscreenBntVisibility(boolean visible) {
    }

    public void setPlayBntVisibility(boolean visible) {
    }

    public void setLoadingVisibility(boolean visible) {
    }

    public void isMuteBtnShow(boolean show) {
    }

    public void setTitle(String title) {
    }

    public void setIsEnableProgressGesture(boolean enable) {
    }

    public void setPageGesture(boolean enable) {
    }

    public void setIsFullScreenPageGesture(boolean enable) {
    }

    public void setmIsDoubleTapEnable(boolean enable) {
    }

    public void enableDanmaku(boolean enable) {
    }

    public void enableDanmuBtn(boolean enable) {
    }

    public void setmDanmuList(String danmuList) {
    }

    public void sendDanmaku(JSONObject danmu, boolean self) {
    }

    public void clearDanma() {
    }

    public void isUseMediaCodec(boolean useMediaCodec) {
    }

    public void setViewHttpCacheOpen(boolean open) {
    }

    public void setFlowStrategy(EnumPlayStrategy strategy) {
    }
}
