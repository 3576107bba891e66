package uts.sdk.modules.DCloudUniMedia

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/** 图片裁剪参数 */
open class ChooseImageCropOptions (
	/** 裁剪的宽度，单位 px */
	@JsonNotNull
	var width: Number,
	/** 裁剪的高度，单位 px */
	@JsonNotNull
	var height: Number,
	/** 图片质量，1-100 */
	var quality: Number? = null,
	/** 是否将宽高缩放到指定值 */
	var resize: Boolean? = null
) : UTSObject() {
}
