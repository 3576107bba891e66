/*
 * Gives a FeedData a reactive view that forwards every property to the wrapped raw object. Each
 * getter passes the raw value through trackReactiveGet with the view's readonly and shallow flags.
 * Each setter checks __v_canSet, keeps the old value, writes the raw object, then calls
 * triggerReactiveSet.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue.trackReactiveGet
import io.dcloud.uniapp.vue.triggerReactiveSet
import io.dcloud.uts.UTSArray

// Reactive wrapper around a FeedData: reads are tracked, writes go to the raw object and trigger updates
open class FeedDataReactiveObject (
    override var __v_raw: FeedData,
    override var __v_isReadonly: Boolean,
    override var __v_isShallow: Boolean,
    override var __v_skip: Boolean
) : FeedData(__v_raw.title, __v_raw.imageList, __v_raw.desc, __v_raw.require, __v_raw.contact), IUTSReactive<FeedData> {
    /**
     * The clone keeps the same __v_raw, so changes through either view land in one FeedData; only
     * the flags differ.
     */
    override fun `__v_clone`(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): FeedDataReactiveObject {
        return FeedDataReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    /**
     * The values passed to the FeedData constructor are only a snapshot; these accessors ignore
     * them and go to __v_raw.
     */
    override var title: String
        set(setterValue) {
            // When __v_canSet refuses the key, the assignment is dropped silently: nothing is
            // written and no update is triggered.
            if (!__v_canSet("title")) {
                return
            }
            // This is read before the write so that triggerReactiveSet receives the previous
            // value; reading it afterwards would report the new value as the old one.
            val oldValue = __v_raw.title
            __v_raw.title = setterValue
            triggerReactiveSet(__v_raw, "title", oldValue, setterValue)
        }
        get() {
            return trackReactiveGet(__v_raw, "title", __v_raw.title, __v_isReadonly, __v_isShallow)
        }
    override var imageList: UTSArray<String>
        set(setterValue) {
            if (!__v_canSet("imageList")) {
                return
            }
            val oldValue = __v_raw.imageList
            __v_raw.imageList = setterValue
            triggerReactiveSet(__v_raw, "imageList", oldValue, setterValue)
        }
        get() {
            return trackReactiveGet(__v_raw, "imageList", __v_raw.imageList, __v_isReadonly, __v_isShallow)
        }
    override var desc: String
        set(setterValue) {
            if (!__v_canSet("desc")) {
                return
            }
            val oldValue = __v_raw.desc
            __v_raw.desc = setterValue
            triggerReactiveSet(__v_raw, "desc", oldValue, setterValue)
        }
        get() {
            return trackReactiveGet(__v_raw, "desc", __v_raw.desc, __v_isReadonly, __v_isShallow)
        }
    override var require: String
        set(setterValue) {
            if (!__v_canSet("require")) {
                return
            }
            val oldValue = __v_raw.require
            __v_raw.require = setterValue
            triggerReactiveSet(__v_raw, "require", oldValue, setterValue)
        }
        get() {
            return trackReactiveGet(__v_raw, "require", __v_raw.require, __v_isReadonly, __v_isShallow)
        }
    override var contact: String
        set(setterValue) {
            if (!__v_canSet("contact")) {
                return
            }
            val oldValue = __v_raw.contact
            __v_raw.contact = setterValue
            // The same property name string is passed to trackReactiveGet and triggerReactiveSet,
            // so renaming a property means changing both strings.
            triggerReactiveSet(__v_raw, "contact", oldValue, setterValue)
        }
        get() {
            return trackReactiveGet(__v_raw, "contact", __v_raw.contact, __v_isReadonly, __v_isShallow)
        }
}
