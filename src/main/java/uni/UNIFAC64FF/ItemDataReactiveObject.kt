/*
 * Reactive proxy over an ItemData. It passes the raw object's current values to the superclass
 * constructor, then overrides every field so that reads go through trackReactiveGet and writes go
 * to __v_raw followed by triggerReactiveSet. None of these accessors read the proxy's own
 * inherited field values, so __v_raw holds the real data. __v_clone builds another proxy over the
 * same raw object with new flags.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue.trackReactiveGet
import io.dcloud.uniapp.vue.triggerReactiveSet

class ItemDataReactiveObject(
    __v_raw: ItemData,
    __v_isReadonly: Boolean,
    __v_isShallow: Boolean,
    __v_skip: Boolean
) : ItemData(
    __v_raw.id,
    __v_raw.title,
    __v_raw.sub_title,
    __v_raw.img_url,
    __v_raw.button,
    __v_raw.img_url_thumbnail
), IUTSReactive<ItemData> {
    /**
     * The clone shares __v_raw, so a write through either proxy changes the same ItemData and
     * fires on the same raw target.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): ItemDataReactiveObject {
        return ItemDataReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }

    /**
     * Holds the wrapped ItemData that every field accessor below reads from and writes to.
     */
    override var __v_raw: ItemData = __v_raw
    override var __v_isReadonly: Boolean = __v_isReadonly
    override var __v_isShallow: Boolean = __v_isShallow
    override var __v_skip: Boolean = __v_skip
    override var id: Number
        get() {
            // The raw value is passed along with the readonly and shallow flags, so
            // trackReactiveGet decides how to track or wrap the result. Every other field follows
            // the same pattern.
            return trackReactiveGet(__v_raw, "id", __v_raw.id, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            // If __v_canSet refuses the write, the setter returns without changing the raw value
            // or triggering anything.
            if (!__v_canSet("id")) {
                return
            }
            // The old value is captured before the write so that triggerReactiveSet receives both
            // the previous value and the new one.
            val oldValue = __v_raw.id
            __v_raw.id = value
            triggerReactiveSet(__v_raw, "id", oldValue, value)
        }
    override var title: String
        get() {
            return trackReactiveGet(__v_raw, "title", __v_raw.title, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("title")) {
                return
            }
            val oldValue = __v_raw.title
            __v_raw.title = value
            triggerReactiveSet(__v_raw, "title", oldValue, value)
        }
    override var sub_title: String
        get() {
            return trackReactiveGet(__v_raw, "sub_title", __v_raw.sub_title, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("sub_title")) {
                return
            }
            val oldValue = __v_raw.sub_title
            __v_raw.sub_title = value
            triggerReactiveSet(__v_raw, "sub_title", oldValue, value)
        }
    override var img_url: String
        get() {
            return trackReactiveGet(__v_raw, "img_url", __v_raw.img_url, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("img_url")) {
                return
            }
            val oldValue = __v_raw.img_url
            __v_raw.img_url = value
            triggerReactiveSet(__v_raw, "img_url", oldValue, value)
        }
    override var button: String
        get() {
            return trackReactiveGet(__v_raw, "button", __v_raw.button, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("button")) {
                return
            }
            val oldValue = __v_raw.button
            __v_raw.button = value
            triggerReactiveSet(__v_raw, "button", oldValue, value)
        }
    override var img_url_thumbnail: String
        get() {
            return trackReactiveGet(__v_raw, "img_url_thumbnail", __v_raw.img_url_thumbnail, __v_isReadonly, __v_isShallow)
        }
        set(value) {
            if (!__v_canSet("img_url_thumbnail")) {
                return
            }
            val oldValue = __v_raw.img_url_thumbnail
            __v_raw.img_url_thumbnail = value
            triggerReactiveSet(__v_raw, "img_url_thumbnail", oldValue, value)
        }
}
