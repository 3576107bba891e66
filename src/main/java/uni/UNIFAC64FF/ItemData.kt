/*
 * Plain data for a list item with six JSON fields that must not be null. __v_create wraps an
 * instance in ItemDataReactiveObject, so that reads and writes of those fields go through the
 * reactive system.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class ItemData(
    @JsonNotNull
    open var id: Number,
    @JsonNotNull
    open var title: String,
    @JsonNotNull
    open var sub_title: String,
    @JsonNotNull
    open var img_url: String,
    @JsonNotNull
    open var button: String,
    @JsonNotNull
    open var img_url_thumbnail: String,
) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return ItemDataReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
