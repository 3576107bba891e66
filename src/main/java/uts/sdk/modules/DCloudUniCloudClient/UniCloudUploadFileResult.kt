/*
 * Result of a cloud file upload that pairs the local filePath with its fileID; both fields are
 * required and non-null.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class UniCloudUploadFileResult (
    filePath: String,
    fileID: String
) : UTSObject() {
    @JsonNotNull
    open var filePath: String = filePath
    
    @JsonNotNull
    open var fileID: String = fileID
}
