/*
 * Holds contact, help_detail and contact_info, the same names and types that HelpData also holds,
 * as a plain UTSObject with no reactive wrapper. Each property has fixed JVM getter and setter
 * names and is marked @JsonNotNull.
 */
package uni.UNIFAC64FF

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

@Suppress("UNCHECKED_CAST", "USELESS_CAST", "INAPPLICABLE_JVM_NAME", "UNUSED_ANONYMOUS_PARAMETER")
open class HelpRes : UTSObject {
    constructor(contact: String, help_detail: UTSArray<HelpTabData>, contact_info: String) : super() {
        this.contact = contact
        this.help_detail = help_detail
        this.contact_info = contact_info
    }
    @JsonNotNull
    @get:JvmName("getContact")
    @set:JvmName("setContact")
    open var contact: String
    @JsonNotNull
    @get:JvmName("getHelp_detail")
    @set:JvmName("setHelp_detail")
    open var help_detail: UTSArray<HelpTabData>
    @JsonNotNull
    @get:JvmName("getContact_info")
    @set:JvmName("setContact_info")
    open var contact_info: String
}
