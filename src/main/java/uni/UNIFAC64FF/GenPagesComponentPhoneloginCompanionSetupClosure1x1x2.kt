/*
 * Input handler that copies each input event's text into the code field of the held login state.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.runtime.UniInputEvent
import io.dcloud.uniapp.vue.unref

internal class GenPagesComponentPhoneloginCompanionSetupClosure1x1x2(private val vData: LoginData1): (UniInputEvent) -> Unit {
    override fun invoke(e: UniInputEvent) {
        unref(vData).code = e.detail.value
    }
}
