/*
 * Holds the identifiers, brand and model that getDeviceId gathers, filled by parsing the JSON
 * string built from a DeviceBean.
 */
package uts.sdk.modules.androidDeviceid

import io.dcloud.uts.UTSObject

/**
 * Every property is nullable and defaults to null, so a key missing from that JSON leaves it null.
 */
open class Device(
    /**
     * AndroidID
     */
    var androidID:String?=null,
    /**
     * WidewineID
     */
    var widevineID:String?=null,
    /**
     * 模拟设备ID
     */
    var pseudoID:String?=null,
    /**
     * 设备ID，推荐
     */
    var gUID:String?=null,
    /**
     * 是否支持OAID
     */
    var supportedOAID:Boolean?=null,
    /**
     * OAID
     */
    var oAID:String?=null,
    /**
     * getClientId
     */
    var clientId:String?=null,
    /**
     * 品牌
     */
    var brand:String?=null,
    /**
     * 型号
     */
    var model:String?=null,
):UTSObject(){}
