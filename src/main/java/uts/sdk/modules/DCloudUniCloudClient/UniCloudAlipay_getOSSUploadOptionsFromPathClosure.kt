/*
 * Builds request options for an OSS upload path: a GET to the cloud path with the query
 * "?post_url", default headers and an empty body.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSRegExp
import io.dcloud.uts.replace

class UniCloudAlipay_getOSSUploadOptionsFromPathClosure internal constructor(json: UTSJSONObject) : UTSJSONObject() {
	var method = "GET"
	var pathname: String
	var search: String
	var headers: OssUploadHeaders
	var body: String
	init {
		val cloudPath = json["cloudPath"] as String
		// One leading slash is stripped and one prepended, so both "a/b.png" and "/a/b.png" become
		// "/a/b.png".
		pathname = "/" + cloudPath.replace(UTSRegExp("^\\/", ""), "")
		search = "?post_url"
		headers = OssUploadHeaders()
		body = ""
	}
}
