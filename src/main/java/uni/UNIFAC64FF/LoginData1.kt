/*
 * Holds two strings (phone, code), three Boolean flags, a link string and three Number fields
 * (isCode, stepNumber, totalTime). __v_create wraps this same instance in a
 * LoginData1ReactiveObject, whose accessors then read and write these fields.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class LoginData1 : UTSReactiveObject {
    @JsonNotNull
    open var phone: String;
    @JsonNotNull
    open var code: String;
    @JsonNotNull
    open var isPhone: Boolean = false;
    @JsonNotNull
    open var isCode: Number;
    @JsonNotNull
    open var link: String;
    @JsonNotNull
    open var isAgree: Boolean = false;
    @JsonNotNull
    open var canLogin: Boolean = false;
    @JsonNotNull
    open var stepNumber: Number
    @JsonNotNull
    open var totalTime: Number
    /**
     * isPhone, isAgree and canLogin fall back to false when omitted. Every other argument has no
     * default and must be passed.
     */
    constructor(phone: String, code: String, isPhone: Boolean = false, isCode: Number, link: String, isAgree: Boolean = false, canLogin: Boolean = false, stepNumber: Number, totalTime: Number) {
        this.phone = phone
        this.code = code
        this.isPhone = isPhone
        this.isCode = isCode
        this.link = link
        this.isAgree = isAgree
        this.canLogin = canLogin
        this.stepNumber = stepNumber
        this.totalTime = totalTime
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return LoginData1ReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
