/*
 * Gives a CommonParam a reactive face for the uni-app Vue runtime. The wrapper holds a raw
 * CommonParam in __v_raw, and all twenty of its properties are overridden to read and write that
 * raw object rather than the wrapper's own inherited storage. A read goes through
 * trackReactiveGet, so the runtime can record the dependency. A write first asks __v_canSet, then
 * stores into the raw object, then reports the change through triggerReactiveSet. Instances are
 * built in CommonParam.__v_create and __v_clone, and all wrappers made from one raw object share
 * its data.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue.trackReactiveGet
import io.dcloud.uniapp.vue.triggerReactiveSet

open class CommonParamReactiveObject: CommonParam, IUTSReactive<CommonParam> {

    /**
     * Assigned only in the constructor within this class, and passed to trackReactiveGet on every
     * read together with __v_isShallow.
     */
    override open var __v_isReadonly: Boolean
    override open var __v_isShallow: Boolean
    /**
     * The object that every read and write actually touches. Because the accessors go here,
     * replacing this reference redirects every property at once.
     */
    override open var __v_raw: CommonParam
    /**
     * Stored as given and passed on unchanged by __v_clone; nothing else in this class reads it.
     */
    override open var __v_skip: Boolean

    /**
     * Every property follows this pattern. The getter hands the raw value, the key name and both
     * flags to trackReactiveGet and returns whatever that call returns. The key string must match
     * the property exactly, because the runtime uses it to pair reads with later writes.
     */
    override open var uid: String
        get() {
            return trackReactiveGet(__v_raw, "uid", __v_raw.uid, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A refused write returns silently: no exception is thrown, the raw value stays as it
            // was, and no change is triggered.
            if (!__v_canSet("uid")) {
                return
            }
            // The old value has to be captured before the assignment, since reading it afterwards
            // would give the new value. For example, with uid "a" and a write of "b", old is "a",
            // the raw field becomes "b", and the trigger receives "a" and "b".
            val old = __v_raw.uid
            __v_raw.uid = value
            // There is no equality check here, so writing the same value twice calls
            // triggerReactiveSet both times. Whether that wakes dependents is left to the runtime;
            // the type argument matches the property type.
            triggerReactiveSet<String>(__v_raw, "uid", old, value)
        }

    override open var device_id: String
        get() {
            return trackReactiveGet(__v_raw, "device_id", __v_raw.device_id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("device_id")) {
                return
            }
            val old = __v_raw.device_id
            __v_raw.device_id = value
            triggerReactiveSet<String>(__v_raw, "device_id", old, value)
        }

    override open var uuid: String
        get() {
            return trackReactiveGet(__v_raw, "uuid", __v_raw.uuid, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("uuid")) {
                return
            }
            val old = __v_raw.uuid
            __v_raw.uuid = value
            triggerReactiveSet<String>(__v_raw, "uuid", old, value)
        }

    override open var oaid: String
        get() {
            return trackReactiveGet(__v_raw, "oaid", __v_raw.oaid, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("oaid")) {
                return
            }
            val old = __v_raw.oaid
            __v_raw.oaid = value
            triggerReactiveSet<String>(__v_raw, "oaid", old, value)
        }

    override open var imei: String
        get() {
            return trackReactiveGet(__v_raw, "imei", __v_raw.imei, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("imei")) {
                return
            }
            val old = __v_raw.imei
            __v_raw.imei = value
            triggerReactiveSet<String>(__v_raw, "imei", old, value)
        }

    override open var androidid: String
        get() {
            return trackReactiveGet(__v_raw, "androidid", __v_raw.androidid, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("androidid")) {
                return
            }
            val old = __v_raw.androidid
            __v_raw.androidid = value
            triggerReactiveSet<String>(__v_raw, "androidid", old, value)
        }

    override open var channel: String
        get() {
            return trackReactiveGet(__v_raw, "channel", __v_raw.channel, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("channel")) {
                return
            }
            val old = __v_raw.channel
            __v_raw.channel = value
            triggerReactiveSet<String>(__v_raw, "channel", old, value)
        }

    override open var access: String
        get() {
            return trackReactiveGet(__v_raw, "access", __v_raw.access, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("access")) {
                return
            }
            val old = __v_raw.access
            __v_raw.access = value
            triggerReactiveSet<String>(__v_raw, "access", old, value)
        }

    override open var device_type: String
        get() {
            return trackReactiveGet(__v_raw, "device_type", __v_raw.device_type, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("device_type")) {
                return
            }
            val old = __v_raw.device_type
            __v_raw.device_type = value
            triggerReactiveSet<String>(__v_raw, "device_type", old, value)
        }

    override open var app_version: String
        get() {
            return trackReactiveGet(__v_raw, "app_version", __v_raw.app_version, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("app_version")) {
                return
            }
            val old = __v_raw.app_version
            __v_raw.app_version = value
            triggerReactiveSet<String>(__v_raw, "app_version", old, value)
        }

    override open var os_version: String
        get() {
            return trackReactiveGet(__v_raw, "os_version", __v_raw.os_version, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("os_version")) {
                return
            }
            val old = __v_raw.os_version
            __v_raw.os_version = value
            triggerReactiveSet<String>(__v_raw, "os_version", old, value)
        }

    override open var device_brand: String
        get() {
            return trackReactiveGet(__v_raw, "device_brand", __v_raw.device_brand, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("device_brand")) {
                return
            }
            val old = __v_raw.device_brand
            __v_raw.device_brand = value
            triggerReactiveSet<String>(__v_raw, "device_brand", old, value)
        }

    override open var device_model: String
        get() {
            return trackReactiveGet(__v_raw, "device_model", __v_raw.device_model, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("device_model")) {
                return
            }
            val old = __v_raw.device_model
            __v_raw.device_model = value
            triggerReactiveSet<String>(__v_raw, "device_model", old, value)
        }

    override open var resolution: String
        get() {
            return trackReactiveGet(__v_raw, "resolution", __v_raw.resolution, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("resolution")) {
                return
            }
            val old = __v_raw.resolution
            __v_raw.resolution = value
            triggerReactiveSet<String>(__v_raw, "resolution", old, value)
        }

    /**
     * sim and os_api are the two Number properties. Their setters pass Number as the trigger's
     * type argument, which is their only difference from the String ones.
     */
    override open var sim: Number
        get() {
            return trackReactiveGet(__v_raw, "sim", __v_raw.sim, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("sim")) {
                return
            }
            val old = __v_raw.sim
            __v_raw.sim = value
            triggerReactiveSet<Number>(__v_raw, "sim", old, value)
        }

    override open var os_api: Number
        get() {
            return trackReactiveGet(__v_raw, "os_api", __v_raw.os_api, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("os_api")) {
                return
            }
            val old = __v_raw.os_api
            __v_raw.os_api = value
            triggerReactiveSet<Number>(__v_raw, "os_api", old, value)
        }

    override open var inner_version: String
        get() {
            return trackReactiveGet(__v_raw, "inner_version", __v_raw.inner_version, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("inner_version")) {
                return
            }
            val old = __v_raw.inner_version
            __v_raw.inner_version = value
            triggerReactiveSet<String>(__v_raw, "inner_version", old, value)
        }

    override open var app_device_id: String
        get() {
            return trackReactiveGet(__v_raw, "app_device_id", __v_raw.app_device_id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("app_device_id")) {
                return
            }
            val old = __v_raw.app_device_id
            __v_raw.app_device_id = value
            triggerReactiveSet<String>(__v_raw, "app_device_id", old, value)
        }

    override open var sm_device_id: String
        get() {
            return trackReactiveGet(__v_raw, "sm_device_id", __v_raw.sm_device_id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("sm_device_id")) {
                return
            }
            val old = __v_raw.sm_device_id
            __v_raw.sm_device_id = value
            triggerReactiveSet<String>(__v_raw, "sm_device_id", old, value)
        }

    /**
     * app_pkg is the last of the twenty overrides. Any field added to CommonParam needs a matching
     * override here. Otherwise access through a wrapper would hit the wrapper's inherited copy
     * instead of __v_raw and skip tracking.
     */
    override open var app_pkg: String
        get() {
            return trackReactiveGet(__v_raw, "app_pkg", __v_raw.app_pkg, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("app_pkg")) {
                return
            }
            val old = __v_raw.app_pkg
            __v_raw.app_pkg = value
            triggerReactiveSet<String>(__v_raw, "app_pkg", old, value)
        }

    /**
     * The superclass constructor requires all twenty values, so they are copied from the raw
     * object only to satisfy it. That inherited initialisation writes CommonParam's backing fields
     * directly rather than through the overridden setters, so nothing touches __v_raw before the
     * body assigns it.
     */
    constructor(__v_raw: CommonParam, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.uid, __v_raw.device_id, __v_raw.uuid, __v_raw.oaid, __v_raw.imei, __v_raw.androidid, __v_raw.channel, __v_raw.access, __v_raw.device_type, __v_raw.app_version, __v_raw.os_version, __v_raw.device_brand, __v_raw.device_model, __v_raw.resolution, __v_raw.sim, __v_raw.os_api, __v_raw.inner_version, __v_raw.app_device_id, __v_raw.sm_device_id, __v_raw.app_pkg) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }

    /**
     * The clone points at the same raw object, not at this wrapper, and only the three flags
     * differ. A readonly clone and a writable one therefore see the same data, and a write through
     * one shows up in reads through the other.
     */
    override open fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): CommonParamReactiveObject {
        return CommonParamReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
