/*
 * Media-error callback that ignores the error and completes the stored callback with an empty
 * string.
 */
package uni.UNIFAC64FF

import uts.sdk.modules.DCloudUniMedia.IMediaError

internal class IndexGetSuffixClosure1x2 : (IMediaError) -> Unit {
	constructor(reslove: (String) -> Unit) {
		this.reslove = reslove
	}
	override fun invoke(res: IMediaError) {
		reslove("")
	}
	private val reslove: (String) -> Unit
}
