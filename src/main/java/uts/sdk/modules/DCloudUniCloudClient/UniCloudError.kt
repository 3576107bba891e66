/*
 * Holds an error code and subject on top of a UTSError: each constructor passes the message to the
 * superclass, then _init fills the open fields from the message, code, subject and options. toJson
 * exposes errCode, errMsg, errSubject and detail as a JSON object.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSError
import io.dcloud.uts.UTSJSONObject

open class UniCloudError : UTSError {

	open var code : Any = SYSTEM_ERROR_CODE

	open var errMsg : String = "";
	open var errCode : Any = SYSTEM_ERROR_CODE;
	open var errSubject : String? = ERROR_SUBJECT;
	open var requestId : String? = "";
	open var detail : UTSJSONObject? = UTSJSONObject();

	constructor(message : String, code : Number, subject : String? = ERROR_SUBJECT, options : UTSJSONObject = UTSJSONObject()) : super(message) {
		_init(message, code, subject, options)
	}

	constructor(message : String, code : String, subject : String? = ERROR_SUBJECT, options : UTSJSONObject = UTSJSONObject()) : super(message) {
		_init(message, code, subject, options)
	}

	private fun _init(message : String, code : Any?, subject : String?, options : UTSJSONObject = UTSJSONObject()) {
		errMsg = message
		if (code != null) {
			this.code = code
			this.errCode = code
		}
		if (subject != null) {
			this.errSubject = subject
		}

		// A requestId or detail option of another type makes these casts throw. Absent keys fall
		// back to an empty string and a new empty object.
		this.requestId = (options.get("requestId") ?: "") as String; // 类型断言
		this.detail = (options.get("detail") ?: UTSJSONObject()) as UTSJSONObject; // 类型断言
	}

	/**
	 * The code and requestId fields are left out of this object.
	 */
	open fun toJson() : UTSJSONObject {
		return object : UTSJSONObject() {
			var errCode : Any = this@UniCloudError.errCode
			var errMsg : String = this@UniCloudError.errMsg
			var errSubject : String? = this@UniCloudError.errSubject
			var detail : UTSJSONObject? = this@UniCloudError.detail
		}
	}
}
