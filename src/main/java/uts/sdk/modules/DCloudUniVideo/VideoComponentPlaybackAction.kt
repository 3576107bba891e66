/*
 * When invoked, hands a VideoComponentStartPlaybackAction with the same flag to the component's
 * runOnMain.
 */
package uts.sdk.modules.DCloudUniVideo

internal class VideoComponentPlaybackAction(val component: VideoComponent, val value: Boolean) :
    Function0<Unit> {
    override fun invoke() {
        component.runOnMain(VideoComponentStartPlaybackAction(value, component))
    }
}
