/*
 * Copies the input's current value into vData.contact on every input event, replacing the previous
 * text.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.unref

internal class GenPagesFeedFeedCompanionSetupClosure1x1x5(
    private val vData: FeedData
) : (UniInputEvent) -> Unit {
    override fun invoke(event: UniInputEvent) {
        unref(vData).contact = event.detail.value
    }
}
