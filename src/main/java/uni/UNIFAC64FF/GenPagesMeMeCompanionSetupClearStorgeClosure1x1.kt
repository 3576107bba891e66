/*
 * Callback that opens the clear-confirmation popup held in a shared ref; the matching cancel
 * callback closes that same popup.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.Ref

internal class GenPagesMeMeCompanionSetupClearStorgeClosure1x1 : Function0<Unit> {
    var clearConfirmPop: Ref<GenUniModulesUnixUiComponentsUxPopupUxPopup?>
    constructor(clearConfirmPop: Ref<GenUniModulesUnixUiComponentsUxPopupUxPopup?>) : super() {
        this.clearConfirmPop = clearConfirmPop
    }
    override fun invoke() {
        // Nothing happens while the ref is null.
        this.clearConfirmPop.value?.`$callMethod`("open")
    }
}
