package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

/**
 * Unlike VipConf, pay_type here holds strings, while tmp_pay_type holds one number.
 */
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
class VipData (
    @JsonNotNull
    var title: String,
    @JsonNotNull
    var img_arr: UTSArray<String>,
    @JsonNotNull
    var vip_conf: UTSArray<VipConf>,
    @JsonNotNull
    var privileges: UTSArray<Privilege>,
    @JsonNotNull
    var server_describe: String,
    @JsonNotNull
    var selectIdx: Number,
    @JsonNotNull
    var selectPay: Number,
    @JsonNotNull
    var isAgree: Boolean = false,
    @JsonNotNull
    var pay_type: UTSArray<String>,
    @JsonNotNull
    var tmp_pay_type: Number
): UTSReactiveObject() {
 /**
  * The wrapper wraps this instance itself, so writes through it land on this object.
  */
 override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject { return VipDataReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip); }
}
