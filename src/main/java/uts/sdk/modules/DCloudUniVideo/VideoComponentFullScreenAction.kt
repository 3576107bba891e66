/*
 * Enters full screen on the player view when invoked; null options or direction become -1, and
 * toInt truncates, so 1.7 becomes 1.
 */
package uts.sdk.modules.DCloudUniVideo

internal class VideoComponentFullScreenAction(
    val options: RequestFullScreenOptions?,
    val component: VideoComponent
) : Function0<Unit> {
    override fun invoke() {
        val direction = options?.direction ?: -1;
        component.playerView?.fullScreen(direction.toInt());
    }
}
