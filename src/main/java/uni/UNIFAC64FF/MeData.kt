/*
 * Holds two Boolean flags, showConfirm and person, both false unless passed in. __v_create wraps
 * this instance in a MeDataReactiveObject carrying the readonly, shallow and skip flags.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class MeData : UTSReactiveObject {
    @JsonNotNull
    open var showConfirm: Boolean = false;
    @JsonNotNull
    open var person: Boolean = false;
    constructor(showConfirm: Boolean = false, person: Boolean = false) {
        this.showConfirm = showConfirm
        this.person = person
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return MeDataReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
