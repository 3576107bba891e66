package uts.sdk.modules.DCloudUniMedia

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/** 收起全屏预览成功回调 */
open class ClosePreviewImageSuccess (
    /** 错误信息 */
	@JsonNotNull
	var errMsg: String
) : UTSObject() {
}
