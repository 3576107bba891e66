/*
 * Options for uploading a file to object storage. The target url, extra formData, a name and the
 * local filePath are required and marked @JsonNotNull. Only onUploadProgress may be null.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject

open class UploadToOssOptions (
    url: String,
    formData: UTSJSONObject,
    name: String,
    filePath: String,
    onUploadProgress: ((progressEvent: UniCloudUploadProgress) -> Any?)? = null
) : UTSObject() {
    @JsonNotNull
    open var url: String = url
    
    @JsonNotNull
    open var formData: UTSJSONObject = formData
    
    @JsonNotNull
    open var name: String = name
    
    @JsonNotNull
    open var filePath: String = filePath
    
    /**
     * When given, it receives UniCloudUploadProgress updates with loaded and total counts.
     */
    open var onUploadProgress: ((progressEvent: UniCloudUploadProgress) -> Any?)? = onUploadProgress
}
