/*
 * Fills the shared commonParam from the system info passed in plus getAppBaseInfo, copying OS, app
 * and device details. A missing channel or package name becomes an empty string, and a missing
 * Android API level becomes 0.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.getAppBaseInfo
import io.dcloud.uts.toString
import uts.sdk.modules.DCloudUniGetSystemInfo.GetSystemInfoResult

object IndexSetCommonParamClosure : (GetSystemInfoResult) -> Unit {
    override fun invoke(info: GetSystemInfoResult) {
        val result = getAppBaseInfo(null)
        commonParam.channel = result.channel ?: ""
        commonParam.access = ""
        commonParam.device_type = info.osName
        commonParam.app_version = info.appVersion
        commonParam.os_version = info.osVersion

        //设备品牌
        commonParam.device_brand = info.deviceBrand;
        //设备型号
        commonParam.device_model = info.deviceModel;
        //物理像素分辨率
        commonParam.resolution =  info.pixelRatio.toString(10);
        //网络信息
        commonParam.sim= 0;
        //操作系统api级别
        commonParam.os_api = info.osAndroidAPILevel ?: 0;
        // inner_version is a fixed string and is not read from the app info.
        commonParam.inner_version = "1.0.0";
        //设备号
        commonParam.app_device_id = info.deviceId;
        //包名
        commonParam.app_pkg = result.packageName ?: ""

        // device_id takes the system deviceId only while isSetDeviceId is false, so an id set by
        // IndexSetDeviceIdClosure is not overwritten.
        if (!isSetDeviceId){
            commonParam.device_id = info.deviceId
        }
    }
}
