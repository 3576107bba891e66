/*
 * Wraps a SelectData record so that every read and write of its eight fields passes through the
 * uni-app Vue reactivity hooks. Each getter reads the value from __v_raw and reports the access
 * through trackReactiveGet, along with this wrapper's readonly and shallow flags. Each setter
 * first asks __v_canSet, then keeps the old value, writes the new one into __v_raw and reports
 * both through triggerReactiveSet. All field state lives in __v_raw, so any number of wrappers
 * built over the same raw object see the same values.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue.trackReactiveGet
import io.dcloud.uniapp.vue.triggerReactiveSet

@Suppress(
    "USELESS_CAST",
    "UNCHECKED_CAST",
    "UNUSED_EXPRESSION",
    "UNUSED_VALUE",
    "UNUSED_VARIABLE",
    "UNUSED_ANONYMOUS_PARAMETER",
    "NAME_SHADOWING"
)
/**
 * The superclass constructor is handed __v_raw's current field values, but every overridden
 * property below reads and writes __v_raw instead of them.
 */
open class SelectDataReactiveObject(override var __v_raw: SelectData, override var __v_isReadonly: Boolean, override var __v_isShallow: Boolean, override var __v_skip: Boolean) : SelectData(__v_raw.state, __v_raw.title, __v_raw.img_url, __v_raw.orgin_url, __v_raw.showTab, __v_raw.id, __v_raw.showConfirm, __v_raw.tmpSource), IUTSReactive<SelectData> {

    /**
     * The clone wraps the same __v_raw and changes only the flags, so a write through either
     * wrapper shows up in the other.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): SelectDataReactiveObject {
        return SelectDataReactiveObject(this.__v_raw, __v_isReadonly, __v_isShallow, __v_skip);
    }

    override var state: Boolean
        get() {
            // The read is reported against the raw object and the key "state" before the value is
            // returned, so the hook can record who depends on it.
            return trackReactiveGet(__v_raw, "state", __v_raw.state, this.__v_isReadonly, this.__v_isShallow);
        }
        set(state) {
            // When __v_canSet refuses, the setter returns without writing and without notifying,
            // so the raw value stays as it was.
            if (!__v_canSet("state")) return;
            // The old value must be read before the next line writes; read afterwards, old and new
            // would both be the new value.
            val from = __v_raw.state;
            __v_raw.state = state
            // Notification comes after the write, so anything reacting to it reads the new value
            // from __v_raw.
            triggerReactiveSet(__v_raw, "state", from, state);
        }

    override var title: String
        get() {
            return trackReactiveGet(__v_raw, "title", __v_raw.title, this.__v_isReadonly, this.__v_isShallow);
        }
        set(title) {
            if (!__v_canSet("title")) return;
            val from = __v_raw.title;
            __v_raw.title = title
            triggerReactiveSet(__v_raw, "title", from, title);
        }

    override var img_url: String
        get() {
            return trackReactiveGet(__v_raw, "img_url", __v_raw.img_url, this.__v_isReadonly, this.__v_isShallow);
        }
        set(img_url) {
            if (!__v_canSet("img_url")) return;
            val from = __v_raw.img_url;
            __v_raw.img_url = img_url
            triggerReactiveSet(__v_raw, "img_url", from, img_url);
        }

    override var orgin_url: String
        get() {
            return trackReactiveGet(__v_raw, "orgin_url", __v_raw.orgin_url, this.__v_isReadonly, this.__v_isShallow);
        }
        set(orgin_url) {
            if (!__v_canSet("orgin_url")) return;
            val from = __v_raw.orgin_url;
            __v_raw.orgin_url = orgin_url
            triggerReactiveSet(__v_raw, "orgin_url", from, orgin_url);
        }

    override var showTab: Number
        get() {
            return trackReactiveGet(__v_raw, "showTab", __v_raw.showTab, this.__v_isReadonly, this.__v_isShallow);
        }
        set(showTab) {
            if (!__v_canSet("showTab")) return;
            val from = __v_raw.showTab;
            __v_raw.showTab = showTab
            triggerReactiveSet(__v_raw, "showTab", from, showTab);
        }

    override var id: Number
        get() {
            return trackReactiveGet(__v_raw, "id", __v_raw.id, this.__v_isReadonly, this.__v_isShallow);
        }
        set(id) {
            if (!__v_canSet("id")) return;
            val from = __v_raw.id;
            __v_raw.id = id
            triggerReactiveSet(__v_raw, "id", from, id);
        }

    override var showConfirm: Boolean
        get() {
            return trackReactiveGet(__v_raw, "showConfirm", __v_raw.showConfirm, this.__v_isReadonly, this.__v_isShallow);
        }
        set(showConfirm) {
            if (!__v_canSet("showConfirm")) return;
            val from = __v_raw.showConfirm;
            __v_raw.showConfirm = showConfirm
            triggerReactiveSet(__v_raw, "showConfirm", from, showConfirm);
        }

    override var tmpSource: String
        get() {
            // Like every getter here, this reads __v_raw on each access rather than caching, so
            // outside writes to the raw object are seen.
            return trackReactiveGet(__v_raw, "tmpSource", __v_raw.tmpSource, this.__v_isReadonly, this.__v_isShallow);
        }
        set(tmpSource) {
            if (!__v_canSet("tmpSource")) return;
            val from = __v_raw.tmpSource;
            __v_raw.tmpSource = tmpSource
            triggerReactiveSet(__v_raw, "tmpSource", from, tmpSource);
        }
}
