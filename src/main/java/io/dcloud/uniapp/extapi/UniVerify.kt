package io.dcloud.uniapp.extapi

import uts.sdk.modules.DCloudUniVerify.UniverifyManager

/**
 * Obtain the univerify manager instance object
 */
val getUniverifyManager: () -> UniverifyManager = uts.sdk.modules.DCloudUniVerify.getUniverifyManager
