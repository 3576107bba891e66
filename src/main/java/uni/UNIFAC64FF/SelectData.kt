/*
 * Holds one selectable entry's fields, with state and showConfirm starting false, and can produce
 * a reactive wrapper of itself on request.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class SelectData : UTSReactiveObject {
    @JsonNotNull
    open var state: Boolean = false
    @JsonNotNull
    open var title: String
    @JsonNotNull
    open var img_url: String
    @JsonNotNull
    open var orgin_url: String
    @JsonNotNull
    open var showTab: Number
    @JsonNotNull
    open var id: Number
    @JsonNotNull
    open var showConfirm: Boolean = false
    @JsonNotNull
    open var tmpSource: String
    /**
     * Both Boolean parameters have defaults, so callers may omit state and showConfirm; every
     * other field must be supplied.
     */
    constructor(state: Boolean = false, title: String, img_url: String, orgin_url: String, showTab: Number, id: Number, showConfirm: Boolean = false, tmpSource: String) : super() {
        this.state = state
        this.title = title
        this.img_url = img_url
        this.orgin_url = orgin_url
        this.showTab = showTab
        this.id = id
        this.showConfirm = showConfirm
        this.tmpSource = tmpSource
    }
    /**
     * Passes this very instance, not a copy, to SelectDataReactiveObject together with the three
     * flags.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return SelectDataReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
