/*
 * Copies five fields of the given UserInfo onto the shared userInfo object, updating it in place
 * rather than replacing it.
 */
package uni.UNIFAC64FF

object IndexSetUserInfoClosure : (UserInfo) -> Unit {
    override fun invoke(info: UserInfo) {
        userInfo.free_num = info.free_num
        userInfo.vip_type = info.vip_type
        userInfo.phone = info.phone
        userInfo.vip_end_time = info.vip_end_time
        userInfo.is_cancel = info.is_cancel
    }
}
