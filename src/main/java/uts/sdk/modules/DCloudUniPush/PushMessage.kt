/*
 * Models one push message and converts it between the raw string received from the push channel,
 * an Android Bundle and a UTSJSONObject. The string constructor either reads a version-1 message
 * field by field through parseJson, or for version 2 keeps the whole parsed object in extJSON. It
 * then assigns a UUID and a notification id, after parsing, because the id depends on the parsed
 * cover flag. A counter shared by all instances supplies the notification ids.
 */
package uts.sdk.modules.DCloudUniPush

import android.os.Bundle
import android.text.TextUtils
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.inc

@Suppress("KotlinThrowRuntimeException", "UNUSED_EXPRESSION", "INACCESSIBLE_TYPE",
	"NON_EXHAUSTIVE_WHEN_STATEMENT",
	"REDUNDANT_ELSE_IN_WHEN",
	"UNDECLARED_VARIABLE_IN_LAMBDA",
	"USELESS_IS_CHECK"
)
open class PushMessage {
	companion object {
		/**
		 * Last notification id issued. It starts at 1, so the first non-cover message gets 2.
		 */
		private var mNotificationId: Number = 1;
	}
	
	private var mTitle: String? = null;
	private var mContent: String? = null;
	private var mUUID: String? = null;
	open var mPayload: String? = null;
	open var mPayloadJSON: UTSJSONObject? = null;
	private var isCover: Boolean = false;
	open var mDelay: Long = 0;
	private var contentJson: String? = null;
	private var nID: Number = 0;
	private var mWhen: Long = 0;
	private var sound: String = "system";
	private var mMessageAppid: String? = null;
	private var mIconPath: String? = null;
	private var mPath: String? = null;
	private var mForceNotification: String? = null;
	private var channelId: String = "";
	private var category: String = "";
	private var extJSON: UTSJSONObject? = null;
	/**
	 * Stays true after parseJson only when the message has both a title key and a payload or
	 * Payload key. The Bundle constructor and the version-2 branch keep the default.
	 */
	private var needCreateNotification: Boolean = true;
	/**
	 * Set to 2.0f only by the version-2 branch. With a non-null extJSON, it selects the
	 * pass-through branches of getJsonObject and toBundle.
	 */
	private var pushVersion: Float = 1.0f;
	constructor(data: String, defaultTitle: String, isUniPush2: Boolean) {
		if (!isUniPush2) {
			this.contentJson = data;
			this.parseJson(data, UTSAndroid.getAppId(), defaultTitle);
		} else {
			// When parsing yields null, extJSON stays null and channelId and category stay empty.
			// getJsonObject and toBundle then take their version-1 branches.
			this.extJSON = JSON.parseObject(data);
			this.mMessageAppid = UTSAndroid.getAppId();
			this.pushVersion = 2.0f;
			val json = this.extJSON;
			if (json != null) {
				val jsonObject = json;
				this.channelId = jsonObject.getString("channelId") ?: "";
				this.category = jsonObject.getString("category") ?: "";
			}
		}
		this.setMessageUUID();
		this.setNotificationID();
	}
	/**
	 * Restores only the keys that toBundle writes in its version-1 branch. pushVersion stays 1.0f,
	 * and a payload stored as JSON text comes back as the string mPayload, which getJsonObject
	 * parses again.
	 */
	constructor(bundle: Bundle) {
		this.mTitle = bundle.getString("title");
		this.mContent = bundle.getString("content");
		this.nID = bundle.getInt("nId");
		this.mWhen = bundle.getLong("when");
		this.sound = bundle.getString("sound") ?: "system";
		this.mMessageAppid = bundle.getString("appid");
		this.mUUID = bundle.getString("uuid");
		this.mPayload = bundle.getString("payload");
		this.mIconPath = bundle.getString("icon");
		this.channelId = bundle.getString("channelId", "");
		this.category = bundle.getString("category", "");
	}
	/**
	 * For version 2 this returns extJSON itself after writing __UUID__ and appid into it, so
	 * changes made by the caller stay in this message. If writing fails, it returns an empty
	 * object.
	 */
	public open fun getJsonObject(): UTSJSONObject {
		var json = this.extJSON;
		if (json != null) {
			val jsonObject = json;
			if (this.pushVersion == 2.0f) {
				try {
					jsonObject.set("__UUID__", this.mUUID);
					jsonObject.set("appid", this.mMessageAppid);
				}
				catch (e: Exception) {
					e.printStackTrace();
					return UTSJSONObject();
				}
			}
			return jsonObject;
		}
		val jsonObj = UTSJSONObject();
		jsonObj.set("__UUID__", this.mUUID);
		jsonObj.set("title", this.mTitle);
		jsonObj.set("appid", this.mMessageAppid);
		jsonObj.set("content", this.mContent);
		var payloadJson: UTSJSONObject? = null;
		// The payload is the parsed object if there is one. Otherwise it is mPayload parsed as
		// JSON, and failing that the raw mPayload string, which may be null. Objects pass through
		// cleanNullValue first.
		if (this.mPayloadJSON != null) {
			var payloadData = this.mPayloadJSON!!
			payloadData = this.cleanNullValue(payloadData)
			jsonObj.set("payload", payloadData);
		}else{
			if (this.mPayload != null) {
				payloadJson = JSON.parseObject(this.mPayload!!);
			}
			if (payloadJson != null) {
				payloadJson = this.cleanNullValue(payloadJson!!)
				jsonObj.set("payload", payloadJson!!);
			}else {
				jsonObj.set("payload", this.mPayload);
			}
		}
		
		if (!TextUtils.isEmpty(this.mPath)) {
			jsonObj.set("path", this.mPath);
		}
		if (!TextUtils.isEmpty(this.mForceNotification)) {
			jsonObj.set("force_notification", this.mForceNotification);
		}
		if (!TextUtils.isEmpty(this.channelId)) {
			jsonObj.set("channelId", this.channelId);
		}
		if (!TextUtils.isEmpty(this.category)) {
			jsonObj.set("category", this.category);
		}
		return jsonObj;
	}
    /**
     * Copies into a new object every entry whose value isn't null, leaving jsonData unchanged.
     */
    open fun cleanNullValue(jsonData: UTSJSONObject): UTSJSONObject {
        val cleanedJson = UTSJSONObject();

        // 将原 JSON 转换成 Map
        val map = jsonData.toMap()
        map.forEach { value, key ->
            if (value != null) { // 过滤掉 null 值
                cleanedJson.set(key, value)
            }
        }

        return cleanedJson
    }
	open fun toBundle(): Bundle? {
		val bundle = Bundle();
		// The fixed keys are written first and every extJSON entry after them. An entry named
		// sound or appid therefore replaces the value written here.
		if (this.extJSON != null && this.pushVersion == 2.0f) {
			bundle.putInt("nId", this.nID.toInt());
			bundle.putLong("when", this.mWhen);
			bundle.putString("sound", this.sound);
			bundle.putString("appid", this.mMessageAppid);
			bundle.putString("uuid", this.mUUID);
			bundle.putString("icon", this.mIconPath);
			val json = this.extJSON;
			if (json != null) {
				// Strings, Int, Double and booleans keep their type, and nested objects are stored
				// as JSON text. Values of any other kind are left out.
				json.toMap().forEach(fun(value: Any?, key: String) {
					if (value != null) {
						if (UTSAndroid.`typeof`(value) == "string") {
							bundle.putString(key, value as String);
						}else if (value is Int) {
							bundle.putInt(key, value);
						}else if (value is Double){
							bundle.putDouble(key, value);
						}else if (UTSAndroid.`typeof`(value) == "boolean") {
							bundle.putBoolean(key, value as Boolean);
						} else if (value is UTSJSONObject) {
							bundle.putString(key, value.toJSONString());
						}
					}
				});
			}
			return bundle;
		}
		bundle.putString("title", this.mTitle);
		bundle.putString("content", this.mContent);
		bundle.putInt("nId", this.nID.toInt());
		bundle.putLong("when", this.mWhen);
		bundle.putString("sound", this.sound);
		bundle.putString("appid", this.mMessageAppid);
		bundle.putString("uuid", this.mUUID);
		if (this.mPayloadJSON != null) {
			bundle.putString("payload", this.mPayloadJSON!!.toJSONString());
		}else {
			bundle.putString("payload", this.mPayload);
		}
		bundle.putString("icon", this.mIconPath);
		bundle.putString("channelId", this.channelId);
		bundle.putString("category", this.category);
		return bundle;
	}
	private fun setMessageUUID() {
		// For example, a hashCode of 12345 gives androidPushMsg12345.
		this.mUUID = "androidPushMsg" + this.hashCode();
	}
	private fun setNotificationID() {
		// A cover message reuses the last issued id instead of advancing the counter. Non-cover,
		// cover and non-cover messages in that order get 2, 2 and 3.
		if (this.isCover == false) {
			mNotificationId = inc(mNotificationId);
		}
		this.nID = mNotificationId;
	}
	public open fun getMessageUUID(): String? {
		return this.mUUID;
	}
	public open fun getNeedCreateNotification(): Boolean {
		return this.needCreateNotification;
	}
	private fun parseJson(data: String, defaultAppid: String, defaultTitle: String): Unit {
		val root = JSON.parseObject(data);
		if (root != null) {
			val appid = root.getString("appid")
			// Content falls back from content to message, then to the whole raw string.
			val content = root.getString("content") ?: null;
			if (content != null) {
				this.mContent = content;
			} else {
				val message = root.getString("message")
                if (message != null) {
                    this.mContent = message;
                } else {
                    this.needCreateNotification = true;
                    this.mContent = data;
                }
			}
		    // hasOwnProperty treats a key holding JSON null as absent. Without payload or Payload,
		    // the raw string becomes the payload and no notification is created.
		    if (this.hasOwnProperty(root, "payload")) {
                val value = root.getJSON("payload")
                if (value != null) {
                    this.mPayloadJSON = value;
                } else {
                    this.mPayload = root.getString("payload");
                }
            } else {
                if (this.hasOwnProperty(root, "Payload")) {
                    val value = root.getJSON("Payload");
                    if (value != null) {
                        this.mPayloadJSON = value;
                    }else {
                        this.mPayload = root.getString("Payload");
                    }
                } else if (this.hasOwnProperty(root, "payload") == false) {
                    this.needCreateNotification = false;
                    this.mPayload = data;
                }
            }
		
			// {"title":"A","payload":{}} keeps needCreateNotification true.
			// {"title":"A","content":"B"} ends false because it has no payload key.
			if (this.hasOwnProperty(root, "title")) {
				this.mTitle = root.getString("title")
			} else {
				this.needCreateNotification = false;
				this.mTitle = defaultTitle;
			}
			
			this.isCover = root.getBoolean("cover") ?: false;
			
			val soundValue = root.getString("sound")
			// Only "none" changes the sound. Any other value, or no value, leaves "system".
			if ("none" == soundValue) {
				this.sound = "none";
			}
			
			this.mWhen = (root.getNumber("when") ?: 0).toLong();
			this.mDelay = (root.getNumber("delay") ?: 0).toLong();
			this.mPath = root.getString("path");
			this.mForceNotification = root.getString("force_notification");
			this.channelId = root.getString("channelId") ?: "";
			this.category = root.getString("category") ?: "";
			this.mMessageAppid = if (!TextUtils.isEmpty(appid)) appid else defaultAppid;
			val str = root.getString("icon") ?: ""
			this.mIconPath = UTSAndroid.convert2AbsFullPath(str);
		} else {
			// Data that isn't a JSON object is used whole as both content and payload, with
			// defaultTitle and no notification.
			this.needCreateNotification = false;
			this.mContent = data;
			this.mPayload = data;
			this.mTitle = defaultTitle;
		}
	}
	private fun hasOwnProperty(jsonObject: UTSJSONObject, key: String): Boolean {
		val value = jsonObject.getAny(key);
		return value != null;		
	}
}
