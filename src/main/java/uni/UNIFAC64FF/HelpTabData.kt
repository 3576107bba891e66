/*
 * Groups a list of HelpQuestion entries under one tag string. __v_create wraps this instance in a
 * HelpTabDataReactiveObject, which stores every accessor write on it.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNUSED_ANONYMOUS_PARAMETER")
open class HelpTabData : UTSReactiveObject {
    constructor(tag: String, tag_info: UTSArray<HelpQuestion>) : super() {
        this.tag = tag
        this.tag_info = tag_info
    }
    @JsonNotNull
    open var tag: String
    @JsonNotNull
    open var tag_info: UTSArray<HelpQuestion>
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return HelpTabDataReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
