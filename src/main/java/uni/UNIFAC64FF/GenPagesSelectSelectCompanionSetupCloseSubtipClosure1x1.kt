/*
 * Closes the subtip popup through its ref, and skips silently while the popup is unbound.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.Ref

class GenPagesSelectSelectCompanionSetupCloseSubtipClosure1x1(
	private val subtipPopup: Ref<GenUniModulesUnixUiComponentsUxPopupUxPopup?>,
) : () -> Unit {
    override fun invoke() {
        subtipPopup.value?.`$callMethod`("close")
	}
}
