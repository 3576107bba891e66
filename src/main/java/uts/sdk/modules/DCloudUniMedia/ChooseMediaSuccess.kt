package uts.sdk.modules.DCloudUniMedia

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

/** 选择媒体成功回调 */
open class ChooseMediaSuccess (
    /** 文件列表 */
	@JsonNotNull
	var tempFiles: UTSArray<ChooseMediaTempFile>,
    /** 文件类型 */
	@JsonNotNull
	var type: String
) : UTSObject() {
}
