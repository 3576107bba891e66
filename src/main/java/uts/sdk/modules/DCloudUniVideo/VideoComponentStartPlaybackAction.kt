/*
 * Starts playback only when value is true and the player reports it is not playing; false does
 * nothing.
 */
package uts.sdk.modules.DCloudUniVideo

internal class VideoComponentStartPlaybackAction(val value: Boolean, val component: VideoComponent) :
    Function0<Unit> {
    override fun invoke() {
        if (value) {
            // 仅在未播放时才开始播放
            if (component.playerView?.isPlaying() == false) {
                component.playerView?.start()
            }
        }
    }
}
