/*
 * Holds one feed entry: a title, a list of image strings, and description, requirement and contact
 * text, all declared non-null.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray

open class FeedData (
    @JsonNotNull
    open var title: String,
    @JsonNotNull
    open var imageList: UTSArray<String>,
    @JsonNotNull
    open var desc: String,
    @JsonNotNull
    open var require: String,
    @JsonNotNull
    open var contact: String
) : UTSReactiveObject() {
    /**
     * Wraps this same instance rather than a copy, so the reactive view reads and writes these
     * fields.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return FeedDataReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
