/*
 * Image-info success callback that logs the reported type and forwards it to the stored callback.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.console
import uts.sdk.modules.DCloudUniMedia.GetImageInfoSuccess

internal class IndexGetSuffixClosure1x1 : (GetImageInfoSuccess) -> Unit {
	constructor(reslove: (String) -> Unit) {
		this.reslove = reslove
	}
	override fun invoke(res: GetImageInfoSuccess) {
		console.log(res.type)
		val type = res.type
		// A null type is passed on as an empty string.
		reslove(
			if (type == null) {
				""
			} else {
				type
			}
		)
	}
	private val reslove: (String) -> Unit
}
