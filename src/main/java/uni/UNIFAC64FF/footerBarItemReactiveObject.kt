/*
 * Wraps a footerBarItem so that its icon, grayIcon and label are read through trackReactiveGet.
 * They are written only after __v_canSet allows it, and triggerReactiveSet is given the old and
 * new value. All three accessors work on __v_raw. That object is shared by the wrapper, by
 * footerBarItem.__v_create, which passes itself in, and by __v_clone, so every view of one item
 * changes the same data.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue.trackReactiveGet
import io.dcloud.uniapp.vue.triggerReactiveSet

class footerBarItemReactiveObject : footerBarItem, IUTSReactive<footerBarItem> {
    /**
     * Keeps the same __v_raw and changes only the three flags.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): footerBarItemReactiveObject {
        return footerBarItemReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }
    override var icon: String
        get() {
            return trackReactiveGet(this.__v_raw, "icon", __v_raw.icon, this.__v_isReadonly, this.__v_isShallow) as String
        }
        set(value) {
            // A refused write returns without a sound, leaving the raw icon unchanged and
            // triggering nothing.
            if (!__v_canSet("icon")) {
                return
            }
            val oldValue = __v_raw.icon;
            __v_raw.icon = value;
            triggerReactiveSet(__v_raw, "icon", oldValue, value)
        }
    override var grayIcon: String
        get() {
            return trackReactiveGet(this.__v_raw, "grayIcon", __v_raw.grayIcon, this.__v_isReadonly, this.__v_isShallow) as String
        }
        set(value) {
            if (!__v_canSet("grayIcon")) {
                return
            }
            val oldValue = __v_raw.grayIcon;
            __v_raw.grayIcon = value;
            triggerReactiveSet(__v_raw, "grayIcon", oldValue, value)
        }
    override var label: String
        get() {
            return trackReactiveGet(this.__v_raw, "label", __v_raw.label, this.__v_isReadonly, this.__v_isShallow) as String
        }
        set(value) {
            if (!__v_canSet("label")) {
                return
            }
            // The old label is captured before the write so that triggerReactiveSet receives both
            // the previous and the new value.
            val oldValue = __v_raw.label;
            __v_raw.label = value;
            triggerReactiveSet(__v_raw, "label", oldValue, value)
        }
    @Suppress("UNCHECKED_CAST", "USELESS_CAST") 
    override var __v_raw: footerBarItem
    @Suppress("USELESS_CAST") 
    override var __v_isReadonly: Boolean
    @Suppress("USELESS_CAST") 
    override var __v_isShallow: Boolean
    @Suppress("USELESS_CAST") 
    override var __v_skip: Boolean
    /**
     * The super call copies raw's values only to satisfy footerBarItem's constructor. The
     * overridden accessors here read __v_raw, never those copies.
     */
    constructor(__v_raw: footerBarItem, __v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean) : super(__v_raw.icon, __v_raw.grayIcon, __v_raw.label) {
        this.__v_raw = __v_raw
        this.__v_isReadonly = __v_isReadonly
        this.__v_isShallow = __v_isShallow
        this.__v_skip = __v_skip
    }
}
