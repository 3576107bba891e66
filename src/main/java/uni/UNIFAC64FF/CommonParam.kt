/*
 * Holds one set of common parameters as twenty mutable fields, all declared non-null and marked
 * with JsonNotNull. When the Vue reactivity runtime asks for a reactive view, the object returns a
 * CommonParamReactiveObject that wraps itself.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

/**
 * 公共参数字段参数
 */
open class CommonParam(
     // 用户的uid
    @JsonNotNull
    open var uid: String,
    @JsonNotNull
    open var device_id: String,
    @JsonNotNull
    open var uuid: String,
    @JsonNotNull
    open var oaid: String,
    @JsonNotNull
    open var imei: String,
    @JsonNotNull
    open var androidid: String,
    @JsonNotNull
    open var channel: String,
    @JsonNotNull
    open var access: String,
    @JsonNotNull
    open var device_type: String,
    @JsonNotNull
    open var app_version: String,
    @JsonNotNull
    open var os_version: String,
    @JsonNotNull
    open var device_brand: String,
    @JsonNotNull
    open var device_model: String,
    @JsonNotNull
    open var resolution: String,
    @JsonNotNull
    open var sim: Number,
    @JsonNotNull
    open var os_api: Number,
    @JsonNotNull
    open var inner_version: String,
    @JsonNotNull
    open var app_device_id: String,
    @JsonNotNull
    open var sm_device_id: String,
    @JsonNotNull
    open var app_pkg: String,
): UTSReactiveObject() {
    /**
     * Each call builds a new wrapper around this same instance, passing the three flags straight
     * through. Writes made through any such wrapper therefore land on these fields.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return CommonParamReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
