/*
 * Stores an explicit device id in commonParam and persists it under "device_id". It also sets
 * isSetDeviceId so later system-info updates keep this id.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.setStorageSync

object IndexSetDeviceIdClosure : (String) -> Unit {
    override fun invoke(device_id: String) {
        isSetDeviceId = true
        commonParam.device_id = device_id
        setStorageSync("device_id", device_id)
    }
}
