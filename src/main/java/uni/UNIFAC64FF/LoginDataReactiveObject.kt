/*
 * Reactive proxy for a LoginData, covering four String properties: phone, slogan, privacyName and
 * link. It keeps the wrapped object in __v_raw together with readonly, shallow and skip flags.
 * Each getter returns the raw value passed through trackReactiveGet. Each setter writes the raw
 * field and then calls triggerReactiveSet, but only after __v_canSet allows the key. __v_clone
 * returns another proxy over the same raw object.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue.trackReactiveGet
import io.dcloud.uniapp.vue.triggerReactiveSet

internal class LoginDataReactiveObject : LoginData, IUTSReactive<LoginData> {
    override var __v_raw: LoginData;
    override var __v_isReadonly: Boolean;
    override var __v_isShallow: Boolean;
    override var __v_skip: Boolean;
    /**
     * Forwards the raw object's four current values in the order LoginData's constructor takes
     * them: phone, slogan, privacyName, link.
     */
    constructor(__v_raw: LoginData, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.phone, __v_raw.slogan, __v_raw.privacyName, __v_raw.link) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): LoginDataReactiveObject {
        return LoginDataReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    override var phone: String
        get() {
            return trackReactiveGet(__v_raw, "phone", __v_raw.phone, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // A refused write returns with nothing changed and nothing triggered. The other three
            // setters behave the same way.
            if (!__v_canSet("phone")) {
                return
            }
            // Taking the old value before the write lets triggerReactiveSet see the real change
            // from old to new. The setters below follow the same order.
            val oldPhone = __v_raw.phone
            __v_raw.phone = value
            triggerReactiveSet(__v_raw, "phone", oldPhone, value)
        }
    override var slogan: String
        get() {
            return trackReactiveGet(__v_raw, "slogan", __v_raw.slogan, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("slogan")) {
                return
            }
            val oldSlogan = __v_raw.slogan
            __v_raw.slogan = value
            triggerReactiveSet(__v_raw, "slogan", oldSlogan, value)
        }
    override var privacyName: String
        get() {
            return trackReactiveGet(__v_raw, "privacyName", __v_raw.privacyName, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("privacyName")) {
                return
            }
            val oldPrivacyName = __v_raw.privacyName
            __v_raw.privacyName = value
            triggerReactiveSet(__v_raw, "privacyName", oldPrivacyName, value)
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
}
