/*
 * Sets the user id in commonParam and persists it under the "uid" storage key.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.setStorageSync

object IndexSetUidClosure : (String) -> Unit {
    override fun invoke(uid: String) {
        commonParam.uid = uid
        setStorageSync("uid", uid)
    }
}
