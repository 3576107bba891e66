/*
 * Copies the input's current value into vData.require on every input event, replacing the previous
 * text.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.unref

internal class GenPagesFeedFeedCompanionSetupClosure1x1x3(
    private val vData: FeedData
) : (UniInputEvent) -> Unit {
    override fun invoke(event: UniInputEvent) {
        unref(vData).require = event.detail.value
    }
}
