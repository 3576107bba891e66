/*
 * Groups a list of image strings, a description string and VipConf entries as a plain,
 * non-reactive UTSObject.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
class VipConfigRes (
    @JsonNotNull
    var img_arr: UTSArray<String>,
    @JsonNotNull
    var server_describe: String,
    @JsonNotNull
    var vip_conf: UTSArray<VipConf>
) : UTSObject() {

}
