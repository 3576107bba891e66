/*
 * Login page data with four string fields that must not be null. __v_create returns a
 * LoginDataReactiveObject built over this instance with the given readonly, shallow and skip
 * flags.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class LoginData(
    @JsonNotNull
    open var phone:String,
    @JsonNotNull
    open var slogan:String,
    @JsonNotNull
    open var privacyName:String,
    @JsonNotNull
    open var link:String
) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return LoginDataReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
