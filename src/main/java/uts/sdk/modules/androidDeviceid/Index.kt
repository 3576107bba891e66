/*
 * Registers the OAID library with the current activity's Application, checks or requests one
 * Android permission, and collects device identifiers. getDeviceId fills a DeviceBean, serializes
 * it with fastjson and passes the string to MyListener, which parses it into a Device and invokes
 * the callback synchronously.
 */
package uts.sdk.modules.androidDeviceid

import android.os.Build
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.github.gzuliyujiang.oaid.DeviceBean
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.console
import io.dcloud.uts.utsArrayOf

/**
 * 注册，尽早执行
 */
val register=fun(){
    // The `!!` throws if there is no current activity or Application.
    var ctx = UTSAndroid.getUniActivity()!!
    DeviceIdentifier.register(ctx.getApplication()!!);
};

/**
 * 判断某个权限是否授权
 */
val isHavePermision = fun(pername:String):Boolean{
    return UTSAndroid.checkSystemPermissionGranted(UTSAndroid.getUniActivity()!!, utsArrayOf(pername))
}

/**
 * Reports true at once when the permission is already granted; otherwise it reports true from the
 * grant callback and false from the deny callback.
 */
val requestPermison = fun(pername:String,callback1:(p_1:Boolean)->Unit){
    if(isHavePermision(pername)){
        callback1(true)
        return
    }
    UTSAndroid.requestSystemPermission(UTSAndroid.getUniActivity()!!, utsArrayOf(pername),fun(no:Boolean,p:UTSArray<String>){
        console.log(p)
        callback1(true)
    },fun(no:Boolean,p:UTSArray<String>){
        callback1(false)
        console.log(p)
    })

}

val getDeviceId = fun(callback1: (p_1: Device) -> Unit){
    var ctx = UTSAndroid.getUniActivity()!!
    // Registering here too lets getDeviceId work even if register was never called.
    DeviceIdentifier.register(ctx.getApplication());
    var bean = DeviceBean();
    val androidID = DeviceIdentifier.getAndroidID(UTSAndroid.getUniActivity()!!);
    //AndroidID
    if (TextUtils.isEmpty(androidID)) {
        // isEmpty also covers a null ID.
        bean.setAndroidID("");//没有权限
    } else {
        bean.setAndroidID(androidID);
    }
    //品牌
    bean.setBrand(Build.BRAND);
    //型号
    bean.setModel(Build.MODEL);
    //伪设备ID(相同硬件设备会返回相同ID)
    bean.setPseudoID(DeviceIdentifier.getPseudoID());
    //唯一设备ID，推荐使用
    bean.setgUID(DeviceIdentifier.getGUID(UTSAndroid.getUniActivity()!!));
    //是否支持匿名设备标识符OAID
    bean.setSupportedOAID(DeviceID.supportedOAID(UTSAndroid.getUniActivity()!!));
    //获取匿名设备标识符OAID，同步方法
    bean.setoAID(DeviceIdentifier.getOAID(UTSAndroid.getUniActivity()!!));
    //获取渠道的ClientId
    bean.setClientId(DeviceIdentifier.getClientId());
    val listener = MyListener(callback1)
    // This JSON round trip turns the DeviceBean into a Device by key name.
    val rData = JSON.toJSONString(bean);
    (listener.onLoadData(  rData ));

};
