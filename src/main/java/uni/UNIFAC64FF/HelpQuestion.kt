/*
 * Holds one help entry as a pair of question and answer strings; __v_create wraps this instance in
 * a HelpQuestionReactiveObject that reads and writes through it.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNUSED_ANONYMOUS_PARAMETER")
open class HelpQuestion : UTSReactiveObject {
    constructor(question: String, answer: String) : super() {
        this.question = question
        this.answer = answer
    }
    @JsonNotNull
    open var question: String
    @JsonNotNull
    open var answer: String
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return HelpQuestionReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
