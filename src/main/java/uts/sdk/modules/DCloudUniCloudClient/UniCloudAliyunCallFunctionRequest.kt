/*
 * Builds a call-function request whose method name is fixed and whose params field carries the
 * target and arguments.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject

class UniCloudAliyunCallFunctionRequest : UTSJSONObject {
	var method:String = "serverless.function.runtime.invoke";
	var params:String;
	constructor(functionTarget: String, functionArgs: UTSJSONObject) : super() {
		// params is JSON text produced from a params object, not a nested object.
		this.params = JSON.stringify(UniCloudAliyunCallFunctionParams(functionTarget = functionTarget, functionArgs = functionArgs));
	}
}
