/*
 * Callback that closes the clear-confirmation popup held in a shared ref when run.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.Ref

internal class GenPagesMeMeCompanionSetupCancelClearClosure1x1 : Function0<Unit> {
    var clearConfirmPop: Ref<GenUniModulesUnixUiComponentsUxPopupUxPopup?>
    constructor(clearConfirmPop: Ref<GenUniModulesUnixUiComponentsUxPopupUxPopup?>) : super() {
        this.clearConfirmPop = clearConfirmPop
    }
    override fun invoke() {
        // If the ref holds no popup yet, the call is skipped.
        this.clearConfirmPop.value?.`$callMethod`("close")
    }
}
