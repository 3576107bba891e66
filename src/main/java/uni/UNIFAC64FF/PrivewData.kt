/*
 * Holds a title string, an img_url string and a numeric showTab, all required by the constructor.
 * __v_create wraps this instance in a PrivewDataReactiveObject with the given readonly, shallow
 * and skip flags.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

/**
 * Plain preview state holder; its reactive proxy (PrivewDataReactiveObject) overrides every field.
 */
open class PrivewData : UTSReactiveObject {
    @JsonNotNull
    open var title: String;
    @JsonNotNull
    open var img_url: String;
    @JsonNotNull
    open var showTab: Number;
    constructor(title: String, img_url: String, showTab: Number) {
        this.title = title
        this.img_url = img_url
        this.showTab = showTab
    }
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return PrivewDataReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
