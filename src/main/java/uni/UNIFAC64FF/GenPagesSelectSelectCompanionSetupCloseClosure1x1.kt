/*
 * Closes the image-source popup through its ref, and does nothing while the ref is still null.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.Ref

class GenPagesSelectSelectCompanionSetupCloseClosure1x1(
	private val chooseImgPopup: Ref<GenUniModulesUnixUiComponentsUxPopupUxPopup?>,
) : () -> Unit {
    override fun invoke() {
        chooseImgPopup.value?.`$callMethod`("close")
	}
}
