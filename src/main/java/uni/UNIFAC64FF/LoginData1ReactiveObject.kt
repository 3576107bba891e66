/*
 * Reactive proxy for a LoginData1, holding the wrapped object in __v_raw along with readonly,
 * shallow and skip flags. Each of the nine properties is overridden with one pattern. The getter
 * hands the raw field's value to trackReactiveGet and returns its result. The setter first asks
 * __v_canSet, then stores the new value on __v_raw and calls triggerReactiveSet with the old and
 * new value. Proxy and raw object therefore share one set of values.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue.trackReactiveGet
import io.dcloud.uniapp.vue.triggerReactiveSet

internal class LoginData1ReactiveObject : LoginData1, IUTSReactive<LoginData1> {
    /**
     * The wrapped LoginData1; every overridden accessor below reads from and writes to this
     * object.
     */
    override var __v_raw: LoginData1;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    /**
     * The LoginData1 constructor takes every field as an argument, so the raw object's current
     * values are forwarded to it. Reads and writes after construction still go through __v_raw.
     */
    constructor(__v_raw: LoginData1, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.phone, __v_raw.code, __v_raw.isPhone, __v_raw.isCode, __v_raw.link, __v_raw.isAgree, __v_raw.canLogin, __v_raw.stepNumber, __v_raw.totalTime) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    /**
     * Makes a second proxy over the same raw instance with new flags, so a write through either
     * proxy is visible through the other.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): LoginData1ReactiveObject {
        return LoginData1ReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var phone: String
        get() {
            // The readonly and shallow flags are passed along with the key and the raw value. The
            // returned value is what callers of the property receive.
            return trackReactiveGet(__v_raw, "phone", __v_raw.phone, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // If __v_canSet rejects the key, the write is dropped silently: no exception, no
            // change to __v_raw and no trigger.
            if (!__v_canSet("phone")) {
                return
            }
            // The old value must be captured before the write. Read afterwards, it would equal the
            // new value and triggerReactiveSet would get the same value twice.
            val oldPhone = __v_raw.phone
            __v_raw.phone = value
            triggerReactiveSet(__v_raw, "phone", oldPhone, value)
        }
    override var code: String
        get() {
            return trackReactiveGet(__v_raw, "code", __v_raw.code, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("code")) {
                return
            }
            val oldCode = __v_raw.code
            __v_raw.code = value
            triggerReactiveSet(__v_raw, "code", oldCode, value)
        }
    override var isPhone: Boolean
        get() {
            return trackReactiveGet(__v_raw, "isPhone", __v_raw.isPhone, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("isPhone")) {
                return
            }
            val oldIsPhone = __v_raw.isPhone
            __v_raw.isPhone = value
            triggerReactiveSet(__v_raw, "isPhone", oldIsPhone, value)
        }
    /**
     * isCode is a Number, not a Boolean, and it goes through the same track and trigger calls as
     * the other fields.
     */
    override var isCode: Number
        get() {
            return trackReactiveGet(__v_raw, "isCode", __v_raw.isCode, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("isCode")) {
                return
            }
            val oldIsCode = __v_raw.isCode
            __v_raw.isCode = value
            triggerReactiveSet(__v_raw, "isCode", oldIsCode, value)
        }
    override var link: String
        get() {
            return trackReactiveGet(__v_raw, "link", __v_raw.link, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("link")) {
                return
            }
            val oldLink = __v_raw.link
            __v_raw.link = value
            triggerReactiveSet(__v_raw, "link", oldLink, value)
        }
    override var isAgree: Boolean
        get() {
            return trackReactiveGet(__v_raw, "isAgree", __v_raw.isAgree, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("isAgree")) {
                return
            }
            val oldIsAgree = __v_raw.isAgree
            __v_raw.isAgree = value
            triggerReactiveSet(__v_raw, "isAgree", oldIsAgree, value)
        }
    override var canLogin: Boolean
        get() {
            return trackReactiveGet(__v_raw, "canLogin", __v_raw.canLogin, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("canLogin")) {
                return
            }
            val oldCanLogin = __v_raw.canLogin
            __v_raw.canLogin = value
            triggerReactiveSet(__v_raw, "canLogin", oldCanLogin, value)
        }
    /**
     * The key string in each getter and setter must be the same property name, so the get and set
     * calls name the same field.
     */
    override var stepNumber: Number
        get() {
            return trackReactiveGet(__v_raw, "stepNumber", __v_raw.stepNumber, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("stepNumber")) {
                return
            }
            val oldStepNumber = __v_raw.stepNumber
            __v_raw.stepNumber = value
            triggerReactiveSet(__v_raw, "stepNumber", oldStepNumber, value)
        }
    override var totalTime: Number
        get() {
            return trackReactiveGet(__v_raw, "totalTime", __v_raw.totalTime, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("totalTime")) {
                return
            }
            val oldTotalTime = __v_raw.totalTime
            __v_raw.totalTime = value
            triggerReactiveSet(__v_raw, "totalTime", oldTotalTime, value)
        }
}
