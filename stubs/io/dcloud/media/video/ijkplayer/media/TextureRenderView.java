// Stand-in for the framework's IjkPlayer render view (the player library is not served): the
// surface of the video, which draws nothing here and tells its listener when it leaves the window.
package io.dcloud.media.video.ijkplayer.media;

import android.content.Context;
import android.view.View;

public class TextureRenderView extends View {
    public interface OnTextureRenderViewListener {
        void onDetachedFromWindow();
    }

    OnTextureRenderViewListener listener;

    public TextureRenderView(Context context) {
        super(context);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listener != null) listener.onDetachedFromWindow();
    }
}
