/*
 * Adapts the library's OAID listener to a Device callback by parsing the received JSON string.
 */
package uts.sdk.modules.androidDeviceid

import com.github.gzuliyujiang.oaid.IDManger
import io.dcloud.uts.JSON

open class MyListener(
    callback1: ((p_1: Device) -> Unit)) : IDManger.OnIOAIDListener  {
    var callback: ((p_1: Device) -> Unit) = callback1

    override fun onLoadData(bean: String) {
        val data = JSON.parse<Device>(bean)
        // Throws if parsing yields null.
        callback(data!!)
    }
}
