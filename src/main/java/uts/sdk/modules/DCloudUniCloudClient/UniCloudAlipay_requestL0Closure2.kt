/*
 * Performs a uniCloud HTTP request as a promise-style executor. The constructor captures the
 * merged headers, URL, serialized body and method. When invoked, it sends a JSON request through
 * NetworkManager. The success and fail handlers settle the request through the supplied resolve
 * and reject.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.UTSJSONObject
import java.lang.reflect.Type
import uts.sdk.modules.DCloudUniNetwork.NetworkManager
import uts.sdk.modules.DCloudUniNetwork.RequestNetworkListener
import uts.sdk.modules.DCloudUniNetwork.RequestOptions

internal class UniCloudAlipay_requestL0Closure2 : (((UTSJSONObject) -> Unit, (Any?) -> Unit) -> Unit) {
	private var realHeaders: UTSJSONObject
	private var url: String
	private var body: String
	private var method: String
	internal constructor(realHeaders: UTSJSONObject, url: String, body: String, method: String) : super() {
		this.realHeaders = realHeaders
		this.url = url
		this.body = body
		this.method = method
	}
	override operator fun invoke(resolve: (UTSJSONObject) -> Unit, reject: (Any?) -> Unit) {
		// This is set after the headers were merged, so it replaces any caller value stored under
		// this exact lowercase key.
		realHeaders["content-type"] = "application/json"
		// The body is already a string, and dataType "json" asks for the response data to be
		// parsed as JSON.
		val requestOptions = RequestOptions<Any>(url = url, data = body, header = realHeaders, method = method, dataType = "json", success = UniCloudAlipayRequestSuccessHandler(reject, resolve), fail = UniCloudAlipayRequestFailHandler(reject))
		// response type and class name handed to the network listener
		val type: Type = UniCloudAlipayResultTypeToken().getType()
		val name = UniCloudAlipayRawTypeToken().rawType.getName()
		NetworkManager.getInstance().request<Any>(requestOptions, RequestNetworkListener<Any>(requestOptions, type, name))
	}
}
