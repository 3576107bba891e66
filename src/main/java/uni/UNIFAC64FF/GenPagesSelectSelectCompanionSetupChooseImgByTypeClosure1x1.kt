/*
 * Records the requested image source on SelectData. It then either raises the upload-consent
 * prompt or opens the picker for one compressed image and passes the result to uploadImg.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.chooseImage as uni_chooseImage
import io.dcloud.uniapp.extapi.getStorageSync as uni_getStorageSync
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.console
import io.dcloud.uts.utsArrayOf
import kotlin.reflect.KFunction1
import uts.sdk.modules.DCloudUniMedia.ChooseImageOptions
import uts.sdk.modules.DCloudUniMedia.ChooseImageSuccess

class GenPagesSelectSelectCompanionSetupChooseImgByTypeClosure1x1(
	private val vData: SelectData,
	private val uploadImg: KFunction1<ChooseImageSuccess, UTSPromise<Unit>>,
) : (String) -> Unit {
    override fun invoke(sourceType: String): Unit {
        // Saved before the consent check so that a later confirmation can retry with this same
        // source.
        vData.tmpSource = sourceType
		// 检查是否已同意上传，未保存时按未同意处理
		var isAgreeUpload: Any? = uni_getStorageSync("isAgreeUpload")
		// Without this mapping, the Boolean cast below would throw on the empty string.
		if (isAgreeUpload == "") {
			isAgreeUpload = false
		}
		if (!(isAgreeUpload as Boolean)) {
			vData.showConfirm = true;
			return
		}
		uni_chooseImage(ChooseImageOptions(
			"auto",
			"system",
			sourceType = utsArrayOf(
				sourceType
			),
			sizeType = utsArrayOf(
				"compressed"
			),
			count = 1,
			success = { res ->
				uploadImg(res)
			},
			fail = { err ->
				console.log("err:", JSON.stringify(err))
			}
		))
	}
}
