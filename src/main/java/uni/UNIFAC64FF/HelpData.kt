/*
 * Holds a help page's state in one reactive object: a title, a list of nav item strings, two
 * contact strings, a list of HelpTabData groups, a numeric curIndex and a list of Boolean flags.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNUSED_ANONYMOUS_PARAMETER")
open class HelpData : UTSReactiveObject {
    constructor(title: String, navItems: UTSArray<String>, contact: String, help_detail: UTSArray<HelpTabData>, curIndex: Number, showIndex: UTSArray<Boolean>, contact_info: String) : super() {
        this.title = title
        this.navItems = navItems
        this.contact = contact
        this.help_detail = help_detail
        this.curIndex = curIndex
        this.showIndex = showIndex
        this.contact_info = contact_info
    }
    @JsonNotNull
    open var title: String
    @JsonNotNull
    open var navItems: UTSArray<String>
    @JsonNotNull
    open var contact: String
    @JsonNotNull
    open var help_detail: UTSArray<HelpTabData>
    @JsonNotNull
    open var curIndex: Number
    @JsonNotNull
    open var showIndex: UTSArray<Boolean>
    @JsonNotNull
    open var contact_info: String
    /**
     * Called when the reactivity runtime needs a wrapper; the HelpDataReactiveObject it returns
     * keeps a reference to this instance, so this plain object stays the store that every wrapper
     * reads and writes.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return HelpDataReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
