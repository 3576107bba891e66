/*
 * Holds four numeric settings marked @JsonNotNull; __v_create wraps it in SubConfigReactiveObject
 * for reactive access.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class SubConfig(
    @JsonNotNull
    open var is_show: Number,
    @JsonNotNull
    open var coupon: Number,
    @JsonNotNull
    open var index_avg: Number,
    @JsonNotNull
    open var free_avg: Number
) : UTSReactiveObject() {

    /**
     * The wrapper keeps this instance as its raw object, so its writes land here.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return SubConfigReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
