/*
 * Wraps a HelpData so that each of its seven fields is read and written through the raw instance.
 * Each read goes through trackReactiveGet, and each write is checked by __v_canSet before it is
 * stored on the raw object and reported to triggerReactiveSet. All wrappers over one raw object,
 * clones included, share that object's state.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue.trackReactiveGet
import io.dcloud.uniapp.vue.triggerReactiveSet
import io.dcloud.uts.UTSArray

@Suppress("NAME_SHADOWING", "INAPPLICABLE_JVM_NAME", "UNCHECKED_CAST", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER")
class HelpDataReactiveObject : HelpData, IUTSReactive<HelpData> {
    /**
     * Passes raw's current values to the HelpData constructor and then records raw and the three
     * flags; the overriding accessors below use __v_raw, not these inherited values.
     */
    constructor(raw: HelpData, isReadonly: Boolean, isShallow: Boolean, skip: Boolean) : super(raw.title, raw.navItems, raw.contact, raw.help_detail, raw.curIndex, raw.showIndex, raw.contact_info) {
        __v_raw = raw
        __v_isReadonly = isReadonly
        __v_isShallow = isShallow
        __v_skip = skip
    }
    /**
     * The plain HelpData that holds the data; every getter and setter in this class reads or
     * writes this instance.
     */
    override var __v_raw: HelpData
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * Makes a new wrapper over the same raw object with different flags, so a readonly or shallow
     * view still sees writes made through this one.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): HelpDataReactiveObject {
        return HelpDataReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    @Suppress("INAPPLICABLE_JVM_NAME", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    @get:JvmName("getTitle")
    @set:JvmName("setTitle")
    override var title: String
        get() {
            // Callers get whatever trackReactiveGet returns for this key, raw value and pair of
            // flags, not the raw field directly.
            return trackReactiveGet(__v_raw, "title", __v_raw.title, __v_isReadonly, __v_isShallow) 
        }
        set(value) {
            // When __v_canSet refuses the key, the assignment is dropped silently: nothing is
            // written, nothing is triggered and no exception is thrown.
            if (!__v_canSet("title")) {
                return
            }
            // The old value is read before the write so that triggerReactiveSet gets both values;
            // the trigger runs only after the raw field holds the new one.
            val old = __v_raw.title
            __v_raw.title = value
            triggerReactiveSet(__v_raw, "title", old, value)
        }
    @Suppress("INAPPLICABLE_JVM_NAME", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    @get:JvmName("getNavItems")
    @set:JvmName("setNavItems")
    override var navItems: UTSArray<String>
        get() {
            // The same key string appears in the getter, in __v_canSet and in triggerReactiveSet,
            // so renaming a field means changing all three.
            return trackReactiveGet(__v_raw, "navItems", __v_raw.navItems, __v_isReadonly, __v_isShallow) 
        }
        set(value) {
            if (!__v_canSet("navItems")) {
                return
            }
            val old = __v_raw.navItems
            __v_raw.navItems = value
            triggerReactiveSet(__v_raw, "navItems", old, value)
        }
    @Suppress("INAPPLICABLE_JVM_NAME", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    @get:JvmName("getContact")
    @set:JvmName("setContact")
    override var contact: String
        get() {
            return trackReactiveGet(__v_raw, "contact", __v_raw.contact, __v_isReadonly, __v_isShallow) 
        }
        set(value) {
            if (!__v_canSet("contact")) {
                return
            }
            val old = __v_raw.contact
            __v_raw.contact = value
            triggerReactiveSet(__v_raw, "contact", old, value)
        }
    @Suppress("INAPPLICABLE_JVM_NAME", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    @get:JvmName("getHelp_detail")
    @set:JvmName("setHelp_detail")
    override var help_detail: UTSArray<HelpTabData>
        get() {
            return trackReactiveGet(__v_raw, "help_detail", __v_raw.help_detail, __v_isReadonly, __v_isShallow) 
        }
        set(value) {
            if (!__v_canSet("help_detail")) {
                return
            }
            val old = __v_raw.help_detail
            __v_raw.help_detail = value
            triggerReactiveSet(__v_raw, "help_detail", old, value)
        }
    @Suppress("INAPPLICABLE_JVM_NAME", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    @get:JvmName("getCurIndex")
    @set:JvmName("setCurIndex")
    override var curIndex: Number
        get() {
            return trackReactiveGet(__v_raw, "curIndex", __v_raw.curIndex, __v_isReadonly, __v_isShallow) 
        }
        set(value) {
            if (!__v_canSet("curIndex")) {
                return
            }
            val old = __v_raw.curIndex
            // Example: with curIndex 0, assigning 2 stores 2 on the raw object and triggers with
            // old 0 and new 2; if the set is refused, 0 stays and nothing is triggered.
            __v_raw.curIndex = value
            triggerReactiveSet(__v_raw, "curIndex", old, value)
        }
    @Suppress("INAPPLICABLE_JVM_NAME", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    @get:JvmName("getShowIndex")
    @set:JvmName("setShowIndex")
    override var showIndex: UTSArray<Boolean>
        get() {
            return trackReactiveGet(__v_raw, "showIndex", __v_raw.showIndex, __v_isReadonly, __v_isShallow) 
        }
        set(value) {
            if (!__v_canSet("showIndex")) {
                return
            }
            val old = __v_raw.showIndex
            // Only replacing the whole array goes through this setter; changing one element of the
            // array the getter returns does not reach it.
            __v_raw.showIndex = value
            triggerReactiveSet(__v_raw, "showIndex", old, value)
        }
    @Suppress("INAPPLICABLE_JVM_NAME", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    @get:JvmName("getContact_info")
    @set:JvmName("setContact_info")
    override var contact_info: String
        get() {
            return trackReactiveGet(__v_raw, "contact_info", __v_raw.contact_info, __v_isReadonly, __v_isShallow) 
        }
        set(value) {
            if (!__v_canSet("contact_info")) {
                return
            }
            val old = __v_raw.contact_info
            __v_raw.contact_info = value
            triggerReactiveSet(__v_raw, "contact_info", old, value)
        }
}
