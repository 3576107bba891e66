/*
 * One record entry with an id, image, title, cover, end flag, record id and tab number; __v_create
 * hands this instance and the three flags to RecordReactiveObject.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class Record(
    @JsonNotNull
    open var id: Number,
    @JsonNotNull
    open var img_url: String,
    @JsonNotNull
    open var title: String,
    @JsonNotNull
    open var cover: String,
    @JsonNotNull
    open var is_end: Number,
    @JsonNotNull
    open var record_id: String,
    @JsonNotNull
    open var show_tab: Number
) : UTSReactiveObject() {
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return RecordReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
