package uts.sdk.modules.DCloudUniMedia

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

/** 长按操作列表成功回调 */
open class LongPressActionsSuccessData (
    /** 长按操作列表索引 */
    @JsonNotNull
    var tapIndex: Number,
    /** 长按操作列表索引 */
    @JsonNotNull
    var index: Number
) : UTSObject() {
}
