/*
 * Fetches one UniCloud instance when the file loads; every call returns it.
 */
package io.dcloud.unicloud

import uts.sdk.modules.DCloudUniCloudClient.UniCloud

private val uniCloud: UniCloud = uts.sdk.modules.DCloudUniCloudClient.getUniCloud()
fun `getUniCloud`(): UniCloud {
    return uniCloud
}
