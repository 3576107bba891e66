package uts.sdk.modules.DCloudUniMedia

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/** 全屏预览图片成功回调 */
open class PreviewImageSuccess (
    /** 错误主题 */
	@JsonNotNull
	var errSubject: String,
    /** 错误信息 */
	@JsonNotNull
	var errMsg: String
) : UTSObject() {
}
