/*
 * Callable that sets showConfirm to false on the unwrapped vData object.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.unref

internal class GenPagesSelectSelectCompanionSetupClosure1x2x9(private val vData: SelectData) : () -> Unit {
    override fun invoke() {
        unref(this.vData).showConfirm = false
    }
}
