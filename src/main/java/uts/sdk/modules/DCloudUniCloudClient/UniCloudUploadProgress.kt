/*
 * Progress snapshot given to upload progress callbacks, with loaded and total as required numbers,
 * such as 512 of 2048.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class UniCloudUploadProgress (
    loaded: Number,
    total: Number
) : UTSObject() {
    @JsonNotNull
    open var loaded: Number = loaded
    
    @JsonNotNull
    open var total: Number = total
}
