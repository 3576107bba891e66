/*
 * Callback for player changes, each given as a type string and an info string.
 */
package io.dcloud.media.video.ijkplayer.media;

public interface OnPlayerChangedListener {
    void onChanged(String type, String info);
}
