/*
 * User record holding the free count, the VIP type and end time, the phone number and the cancel
 * status, with every field marked JsonNotNull. __v_create returns a UserInfoReactiveObject that
 * wraps this instance with the given readonly, shallow and skip flags.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class UserInfo(free_num: Number, vip_type: Number, vip_end_time: String, phone: String, is_cancel: Number) : UTSReactiveObject() {

	/**
	 *
	 * @description 剩余免费次数
	 */
	@JsonNotNull
	open var free_num: Number = free_num

	/**
	 *
	 * @description vip类型
	 */
	@JsonNotNull
	open var vip_type: Number = vip_type

	/**
	 *
	 * @description 会员到期时间
	 */
	@JsonNotNull
	open var vip_end_time: String = vip_end_time

	/**
	 *
	 * @description 手机号
	 */
	@JsonNotNull
	open var phone: String = phone

	/**
	 *
	 * @description 注销状态
	 */
	@JsonNotNull
	open var is_cancel: Number = is_cancel

	override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
		return UserInfoReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
	}
}
