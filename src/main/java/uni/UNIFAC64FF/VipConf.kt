/*
 * Holds one VIP configuration entry: name, type, subscript text, three price figures and a list of
 * numeric payment codes, each marked non-null for JSON.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class VipConf (
    @JsonNotNull
    open var vip_name: String,
    @JsonNotNull
    open var vip_type: Number,
    @JsonNotNull
    open var subscript: String,
    @JsonNotNull
    open var price: Number,
    @JsonNotNull
    open var original_price: Number,
    @JsonNotNull
    open var avg_price: Number,
    @JsonNotNull
    open var pay_type: UTSArray<Number>
): UTSReactiveObject() {
 /**
  * Passes this instance itself as the raw target, so writes made through the returned wrapper land
  * on this object.
  */
 override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject { return VipConfReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip); }
}
