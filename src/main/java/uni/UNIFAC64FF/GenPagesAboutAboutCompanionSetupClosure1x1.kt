package uni.UNIFAC64FF

import io.dcloud.uniapp.framework.OnLoadOptions

// Fills in the app version and channel when the page loads
internal class GenPagesAboutAboutCompanionSetupClosure1x1(val vData: AboutData) : (OnLoadOptions) -> Unit {
    /**
     * The load options are ignored; both values come only from commonParam.
     */
    override fun invoke(@Suppress("UNUSED_PARAMETER") options: OnLoadOptions) {
        this.vData.version = commonParam.app_version
        this.vData.channel = commonParam.channel
    }
}
