/*
 * Holds a required title and a showConfirm flag that defaults to false, as a plain model the
 * reactive runtime can wrap.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

@Suppress("UNCHECKED_CAST")
open class AccountData : UTSReactiveObject {
    @JsonNotNull
    open var title: String
    @JsonNotNull
    open var showConfirm: Boolean
    constructor(title: String, showConfirm: Boolean = false) {
        this.title = title
        this.showConfirm = showConfirm
    }
    /**
     * Wraps this instance as the raw target of a new AccountDataReactiveObject.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return AccountDataReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
