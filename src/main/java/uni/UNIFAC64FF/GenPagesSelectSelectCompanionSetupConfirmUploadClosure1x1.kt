/*
 * Hides the consent prompt, saves the agreement, then reruns the image pick with the source stored
 * before the prompt appeared.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.setStorageSync as uni_setStorageSync

class GenPagesSelectSelectCompanionSetupConfirmUploadClosure1x1(
	private val vData: SelectData,
	private val chooseImgByType: (String) -> Unit,
) : () -> Unit {
    override fun invoke() {
        vData.showConfirm = false
		// Stored before the retry so that chooseImgByType reads true and goes straight to the
		// picker.
		uni_setStorageSync("isAgreeUpload", true)
		chooseImgByType(vData.tmpSource)
	}
}
