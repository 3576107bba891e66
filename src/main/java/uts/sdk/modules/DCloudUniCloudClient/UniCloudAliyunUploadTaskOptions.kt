package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSJSONObject

/** The header of an upload to OSS: a file whose path is taken is not overwritten. */
internal class UniCloudAliyunUploadTaskOptions : UTSJSONObject() {
    /**
     * Sent as the text "true", since header values are strings.
     */
    var `x-oss-forbid-overwrite`: String = "true"
}
