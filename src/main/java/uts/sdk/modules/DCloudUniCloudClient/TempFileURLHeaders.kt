/*
 * Headers that mark OSS mode and the data API type, with an expiry set at construction to now plus
 * 60,000 ms, one minute ahead.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.Date
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.plus

class TempFileURLHeaders internal constructor(): UTSJSONObject() {
    var `x-alipay-cloud-mode`: String = "oss"
    var `x-data-api-type`: String = "oss"
    var `x-expire-timestamp`: Number = Date.now() + 60 * 1000
}
