/*
 * User info record: role, permission and tokenExpired are required non-null values, and only uid
 * may be null.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSObject

open class UniCloudUserInfo (
    uid: String? = null,
    role: UTSArray<String>,
    permission: UTSArray<String>,
    tokenExpired: Number
) : UTSObject() {
    /**
     * uid defaults to null but comes before required parameters, so a positional call must still
     * supply it.
     */
    open var uid: String? = uid
    
    @JsonNotNull
    open var role: UTSArray<String> = role
    
    @JsonNotNull
    open var permission: UTSArray<String> = permission
    
    @JsonNotNull
    open var tokenExpired: Number = tokenExpired
}
