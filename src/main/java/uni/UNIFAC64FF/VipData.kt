/*
 * Holds VIP page state: a title, image strings, VipConf entries, Privilege items, a description,
 * the selected index and payment, an agreement flag, and two payment-type values. All fields are
 * marked non-null for JSON, and only isAgree has a default, false.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
open class VipData (
    @JsonNotNull
    open var title: String,
    @JsonNotNull
    open var img_arr: UTSArray<String>,
    @JsonNotNull
    open var vip_conf: UTSArray<VipConf>,
    @JsonNotNull
    open var privileges: UTSArray<Privilege>,
    @JsonNotNull
    open var server_describe: String,
    @JsonNotNull
    open var selectIdx: Number,
    @JsonNotNull
    open var selectPay: Number,
    @JsonNotNull
    open var isAgree: Boolean = false,
    @JsonNotNull
    open var pay_type: UTSArray<String>,
    @JsonNotNull
    open var tmp_pay_type: Number
): UTSReactiveObject() {
 /**
  * Passes this instance itself to a VipDataReactiveObject, together with the given readonly,
  * shallow and skip flags.
  */
 override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject { return VipDataReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip); }
}
