/*
 * Keeps a space's session tokens and user data in uni-app synchronous local storage. Each property
 * reads and writes under a key built from a fixed prefix table plus the space id. Getters return
 * null when nothing is stored or the stored value has the wrong type. Setters write the value
 * directly, and resetAccessToken clears a subset of the entries together.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.removeStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.Map
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.utsArrayOf

open class Store {
	// Maps property names to their storage key prefixes.
	private var keyMap = Map<String,String>(utsArrayOf<UTSArray<Any?>>(
		utsArrayOf<Any?>("accessTokenExpire","access_token_expire"),
		utsArrayOf<Any?>("accessToken","access_token"),
		utsArrayOf<Any?>("refreshToken","refresh_token"),
		utsArrayOf<Any?>("tcbTrace","x-tcb-trace"),
		utsArrayOf<Any?>("userInfo","user_info"),
		utsArrayOf<Any?>("loginType","login_type"),
		utsArrayOf<Any?>("anonymousUuid","anonymous_uuid"),
		utsArrayOf<Any?>("deviceId","device_id"),
		utsArrayOf<Any?>("tokenType","token_type")
	));
	/**
	 * Suffix on every storage key, so stores built for different space ids read and write separate
	 * entries.
	 */
	private var spaceId:String;
	constructor(spaceId:String){
		this.spaceId = spaceId;
	}
	// Storage keys are scoped per space: "<prefix>_<spaceId>".
	private fun getRealKey(key:String):String{
		// The key is a property name looked up in keyMap; for "accessToken" with spaceId "s1" this
		// yields "access_token_s1".
		return "${this.keyMap.get(key)}_${this.spaceId}";
	}
	/**
	 * Returns whatever storage holds under the scoped key, untyped; each getter checks the type
	 * before casting.
	 */
	private fun getStore(key:String):Any?{
		return getStorageSync(this.getRealKey(key));
	}
	private fun setStore(key:String,value:Any):Unit{
		return setStorageSync(this.getRealKey(key),value);
	}
	/**
	 * Takes the property name, not the storage key, and deletes the scoped entry.
	 */
	open fun remove(key:String):Unit{
		return removeStorageSync(this.getRealKey(key));
	}
	open var accessTokenExpire:Number?
	get(){
				var value = this.getStore("accessTokenExpire");
				if(value == null){
					return null;
				}
				// The typeof check guards the cast, so a stored value of another type reads as
				// null instead of throwing ClassCastException.
				if(UTSAndroid.`typeof`(value) == "number"){
					return value as Number;
				}
				return null;
			}
	set(value){
				// Assigning null throws from the !! assertion, as in every setter here; an entry
				// is cleared through remove instead.
				this.setStore("accessTokenExpire",value!!);
			}
	
	open var accessToken:String?
	get(){
				var value = this.getStore("accessToken");
				if(value == null){
					return null;
				}
				if(UTSAndroid.`typeof`(value) == "string"){
					return value as String;
				}
				return null;
			}
	set(value){
				this.setStore("accessToken",value!!);
			}
	open var refreshToken:String?
	get(){
				var value = this.getStore("refreshToken");
				if(value == null){
					return null;
				}
				if(UTSAndroid.`typeof`(value) == "string"){
					return value as String;
				}
				return null;
			}
	set(value){
				this.setStore("refreshToken",value!!);
			}
	open var tcbTrace:String?
	get(){
				var value = this.getStore("tcbTrace");
				if(value == null){
					return null;
				}
				if(UTSAndroid.`typeof`(value) == "string"){
					return value as String;
				}
				return null;
			}
	set(value){
				this.setStore("tcbTrace",value!!);
			}
	open var userInfo:UTSJSONObject?
	get(){
				var value = this.getStore("userInfo");
				if(value == null){
					return null;
				}
				// Checked with an instance test rather than typeof, so any stored value that is
				// not a UTSJSONObject reads as null.
				if(value is UTSJSONObject){
					return value as UTSJSONObject;
				}
				return null;
			}
	set(value){
				this.setStore("userInfo",value!!);
			}
	open var loginType:String?
	get(){
				var value = this.getStore("loginType");
				if(value == null){
					return null;
				}
				if(UTSAndroid.`typeof`(value) == "string"){
					return value as String;
				}
				return null;
			}
	set(value){
				this.setStore("loginType",value!!);
			}
	open var anonymousUuid:String?
	get(){
				var value = this.getStore("anonymousUuid");
				if(value == null){
					return null;
				}
				if(UTSAndroid.`typeof`(value) == "string"){
					return value as String;
				}
				return null;
			}
	set(value){
				this.setStore("anonymousUuid",value!!);
			}
	open var deviceId:String?
	get(){
				var value = this.getStore("deviceId");
				if(value == null){
					return null;
				}
				if(UTSAndroid.`typeof`(value) == "string"){
					return value as String;
				}
				return null;
			}
	set(value){
				this.setStore("deviceId",value!!);
			}
	open var tokenType:String?
	get(){
				var value = this.getStore("tokenType");
				if(value == null){
					return null;
				}
				if(UTSAndroid.`typeof`(value) == "string"){
					return value as String;
				}
				return null;
			}
	set(value){
				this.setStore("tokenType",value!!);
			}
	/**
	 * Clears only the access token, its expiry and the login type; the refresh token, user info,
	 * device id and other entries stay stored.
	 */
	open fun resetAccessToken():Unit{
		this.remove("accessToken");
		this.remove("accessTokenExpire");
		this.remove("loginType");
		return;
	}
}
