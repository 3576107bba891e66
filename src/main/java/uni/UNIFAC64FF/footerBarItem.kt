/*
 * Holds one footer bar entry's icon, gray icon and label, and can wrap itself in a reactive object
 * on request.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

open class footerBarItem: UTSReactiveObject {
    @JsonNotNull
    open var icon: String
    @JsonNotNull
    open var grayIcon: String
    @JsonNotNull
    open var label: String
    constructor(icon: String, grayIcon: String, label: String) {
        this.icon = icon
        this.grayIcon = grayIcon
        this.label = label
    
    }
    /**
     * The wrapper gets this object as its raw data, so writes made through it change this
     * instance.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return footerBarItemReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip);
    }
}
