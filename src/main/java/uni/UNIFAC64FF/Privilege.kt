/*
 * Holds an image URL and a name; __v_create wraps this instance in a PrivilegeReactiveObject along
 * with the readonly, shallow and skip flags.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class Privilege(
    @JsonNotNull
    open var img_url: String,
    @JsonNotNull
    open var name: String
) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return PrivilegeReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
