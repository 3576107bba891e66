/*
 * Turns a failed video choice into a uniCloud error with the SYSTEM_ERROR code, swapping the
 * chooseVideo failure prefix, and rejects with it.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.replace

import uts.sdk.modules.DCloudUniMedia.IMediaError

internal class ChooseVideoRejecter(private val reject: (message: Any?) -> Unit) : (IMediaError) -> Unit {
	override fun invoke(err: IMediaError) {
		reject(createUniCloudError(err.errMsg.replace("chooseVideo:fail", ERR_MSG_FAIL), ERROR_CODE["SYSTEM_ERROR"] as String))
	}
}
