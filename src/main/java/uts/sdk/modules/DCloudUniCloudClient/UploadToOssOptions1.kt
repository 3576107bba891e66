/*
 * Same shape as UploadToOssOptions minus the name field: url, formData and filePath are required
 * non-null values and onUploadProgress is optional.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JsonNotNull
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSObject

open class UploadToOssOptions1 (
    url: String,
    formData: UTSJSONObject,
    filePath: String,
    onUploadProgress: ((progressEvent: UniCloudUploadProgress) -> Any?)? = null
) : UTSObject() {
    @JsonNotNull
    open var url: String = url
    
    @JsonNotNull
    open var formData: UTSJSONObject = formData
    
    @JsonNotNull
    open var filePath: String = filePath
    
    /**
     * Defaults to null; when given, it receives UniCloudUploadProgress updates.
     */
    open var onUploadProgress: ((progressEvent: UniCloudUploadProgress) -> Any?)? = onUploadProgress
}
