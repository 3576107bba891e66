/*
 * Holds five required string fields as a plain model object that the uni-app reactive runtime can
 * turn into a proxy.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.vue.UTSReactiveObject
import io.dcloud.uts.JsonNotNull

@Suppress("UNCHECKED_CAST")
open class AboutData : UTSReactiveObject {
    @JsonNotNull
    open var title: String
    @JsonNotNull
    open var channel: String
    @JsonNotNull
    open var version: String
    @JsonNotNull
    open var icp: String
    @JsonNotNull
    open var ban: String
    constructor(title: String, channel: String, version: String, icp: String, ban: String) {
        this.title = title
        this.channel = channel
        this.version = version
        this.icp = icp
        this.ban = ban
    }
    /**
     * Passes this instance itself as the raw target, so writes made through the returned proxy
     * land on this object.
     */
    override fun __v_create(__v_isReadonly: Boolean, __v_isShallow: Boolean, __v_skip: Boolean): UTSReactiveObject {
        return AboutDataReactiveObject(this, __v_isReadonly, __v_isShallow, __v_skip)
    }
}
