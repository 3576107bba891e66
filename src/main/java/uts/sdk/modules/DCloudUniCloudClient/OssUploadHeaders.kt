/*
 * Holds headers for OSS-mode data API requests; the expiry is fixed at construction as Date.now()
 * plus 60000 ms, as a string.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.plus

/**
 * 上传文件
 */
class OssUploadHeaders : UTSJSONObject() {
    var `x-alipay-cloud-mode`: String = "oss"
    var `x-data-api-type`: String = "oss"
    var `x-expire-timestamp`: String = (Date.now() + 60 * 1000) + ""
}
