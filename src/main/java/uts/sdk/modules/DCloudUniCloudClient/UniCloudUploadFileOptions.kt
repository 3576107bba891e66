/*
 * Option object for a cloud file upload. The local filePath and target cloudPath are required and
 * @JsonNotNull. The path flag and the progress callback default to null.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSObject

open class UniCloudUploadFileOptions (
    filePath: String,
    cloudPath: String,
    cloudPathAsRealPath: Boolean? = null,
    onUploadProgress: ((progressEvent: UniCloudUploadProgress) -> Any?)? = null
) : UTSObject() {
    @JsonNotNull
    open var filePath: String = filePath
    
    @JsonNotNull
    open var cloudPath: String = cloudPath
    
    open var cloudPathAsRealPath: Boolean? = cloudPathAsRealPath
    
    /**
     * When set, it is called with UniCloudUploadProgress objects holding loaded and total.
     */
    open var onUploadProgress: ((progressEvent: UniCloudUploadProgress) -> Any?)? = onUploadProgress
}
