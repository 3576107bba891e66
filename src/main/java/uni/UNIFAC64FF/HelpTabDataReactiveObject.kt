/*
 * Reactive wrapper for HelpTabData. The tag and tag_info accessors read through trackReactiveGet,
 * and their writes are guarded by __v_canSet before being stored on the raw object and reported
 * with old and new values.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue.trackReactiveGet
import io.dcloud.uniapp.vue.triggerReactiveSet
import io.dcloud.uts.UTSArray

@Suppress("NAME_SHADOWING", "INAPPLICABLE_JVM_NAME", "UNCHECKED_CAST", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER")
class HelpTabDataReactiveObject : HelpTabData, IUTSReactive<HelpTabData> {
    /**
     * Hands raw's tag and list to the base constructor and then records raw and the flags that
     * every later access depends on.
     */
    constructor(raw: HelpTabData, isReadonly: Boolean, isShallow: Boolean, skip: Boolean) : super(raw.tag, raw.tag_info) {
        __v_raw = raw
        __v_isReadonly = isReadonly
        __v_isShallow = isShallow
        __v_skip = skip
    }
    override var __v_raw: HelpTabData
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): HelpTabDataReactiveObject {
        return HelpTabDataReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    @Suppress("INAPPLICABLE_JVM_NAME", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    @get:JvmName("getTag")
    @set:JvmName("setTag")
    override var tag: String
        get() {
            return trackReactiveGet(__v_raw, "tag", __v_raw.tag, __v_isReadonly, __v_isShallow) 
        }
        set(value) {
            if (!__v_canSet("tag")) {
                return
            }
            val old = __v_raw.tag
            __v_raw.tag = value
            triggerReactiveSet(__v_raw, "tag", old, value)
        }
    @Suppress("INAPPLICABLE_JVM_NAME", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    @get:JvmName("getTag_info")
    @set:JvmName("setTag_info")
    override var tag_info: UTSArray<HelpQuestion>
        get() {
            // The whole HelpQuestion list passes through trackReactiveGet together with the
            // shallow flag, so reads can differ between shallow and deep wrappers over the same
            // raw object.
            return trackReactiveGet(__v_raw, "tag_info", __v_raw.tag_info, __v_isReadonly, __v_isShallow) 
        }
        set(value) {
            if (!__v_canSet("tag_info")) {
                return
            }
            // Only assigning a new list reaches this setter; adding to or removing from the
            // current list does not pass through here.
            val old = __v_raw.tag_info
            __v_raw.tag_info = value
            triggerReactiveSet(__v_raw, "tag_info", old, value)
        }
}
