/*
 * Reactive wrapper for HelpQuestion. Getters return trackReactiveGet's result for the raw field.
 * Setters check __v_canSet, write to the raw object and then call triggerReactiveSet with the old
 * and new values.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.IUTSReactive
import io.dcloud.uniapp.vue.trackReactiveGet
import io.dcloud.uniapp.vue.triggerReactiveSet

@Suppress("NAME_SHADOWING", "INAPPLICABLE_JVM_NAME", "UNCHECKED_CAST", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER")
class HelpQuestionReactiveObject : HelpQuestion, IUTSReactive<HelpQuestion> {
    constructor(raw: HelpQuestion, isReadonly: Boolean, isShallow: Boolean, skip: Boolean) : super(raw.question, raw.answer) {
        __v_raw = raw
        __v_isReadonly = isReadonly
        __v_isShallow = isShallow
        __v_skip = skip
    }
    override var __v_raw: HelpQuestion
    override var __v_isReadonly: Boolean
    override var __v_isShallow: Boolean
    override var __v_skip: Boolean
    /**
     * Clones share the raw HelpQuestion and differ only in their flags.
     */
    override fun __v_clone(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): HelpQuestionReactiveObject {
        return HelpQuestionReactiveObject(__v_raw, __v_isReadonly, __v_isShallow, __v_skip)
    }
    @Suppress("INAPPLICABLE_JVM_NAME", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    @get:JvmName("getQuestion")
    @set:JvmName("setQuestion")
    override var question: String
        get() {
            return trackReactiveGet(__v_raw, "question", __v_raw.question, __v_isReadonly, __v_isShallow) 
        }
        set(value) {
            // A refused set returns without touching question, so the old text stays and no update
            // is triggered.
            if (!__v_canSet("question")) {
                return
            }
            val old = __v_raw.question
            __v_raw.question = value
            triggerReactiveSet(__v_raw, "question", old, value)
        }
    @Suppress("INAPPLICABLE_JVM_NAME", "NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    @get:JvmName("getAnswer")
    @set:JvmName("setAnswer")
    override var answer: String
        get() {
            return trackReactiveGet(__v_raw, "answer", __v_raw.answer, __v_isReadonly, __v_isShallow) 
        }
        set(value) {
            if (!__v_canSet("answer")) {
                return
            }
            // Example: setting answer from "a" to "b" stores "b" on the raw object, then triggers
            // with old "a" and new "b".
            val old = __v_raw.answer
            __v_raw.answer = value
            triggerReactiveSet(__v_raw, "answer", old, value)
        }
}
