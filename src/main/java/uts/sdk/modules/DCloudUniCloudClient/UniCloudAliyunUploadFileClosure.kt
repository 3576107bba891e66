/*
 * Reads the response of an OSS upload-options request and starts the upload to Aliyun OSS. It
 * writes the file id, public file URL and callback URL into the AtomicReference holders it was
 * given, so code sharing those holders can read them after invoke runs. It then builds the form
 * fields, adds a security token and a Base64 callback setting when present, and returns the
 * promise from aliyun._uploadFileToOSS.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.toString
import io.dcloud.uts.utsArrayOf
import java.util.concurrent.atomic.AtomicReference

internal class UniCloudAliyunUploadFileClosure (
	private val id: AtomicReference<String?>,
	private val fileUrl: AtomicReference<String?>,
	private val ossCallbackUrl: AtomicReference<String?>,
	private val filePath: String,
	private val onUploadProgress: ((UniCloudUploadProgress) -> Any?)?,
	private val aliyun: UniCloudAliyun,
	private val spaceId: String
	) : (UTSJSONObject) -> UTSPromise<UTSJSONObject> {
	override fun invoke(getOSSUploadOptionsRes: UTSJSONObject): UTSPromise<UTSJSONObject> {
		// Both this cast and the id cast below are non-null, so a missing or differently typed
		// result or id throws.
		val result = getOSSUploadOptionsRes["result"] as UTSJSONObject
		id.set(result["id"] as String);
		fileUrl.set("https://" + (result["cdnDomain"]).toString(10) + "/" + (result["ossPath"]).toString(10));
		val securityToken = result["securityToken"];
		val accessKeyId = result["accessKeyId"];
		val signature = result["signature"];
		val host = result["host"];
		val ossPath = result["ossPath"];
		val policy = result["policy"];
		// A missing callback URL is stored as an empty string, which the check below treats as no
		// callback.
		ossCallbackUrl.set((if (result["ossCallbackUrl"] != null) {
			result["ossCallbackUrl"]
		} else {
			""
		}) as String);
		// The id field reads back the id that was just set above.
		val ossFormFields = UTSJSONObject(
			Map<String, Any?>(
				utsArrayOf(
					utsArrayOf(
						"Cache-Control", "max-age=2592000"
					),
					utsArrayOf(
						"Content-Disposition", "attachment"
					),
					utsArrayOf("OSSAccessKeyId", accessKeyId),
					utsArrayOf("Signature", signature),
					utsArrayOf("host", host),
					utsArrayOf("id", id.get()),
					utsArrayOf("Key", ossPath),
					utsArrayOf("policy", policy),
					utsArrayOf("success_action_status", "200")
				)
			)
		);
		if (securityToken != null) {
			ossFormFields.set("x-oss-security-token", securityToken);
		}
		// Base64-encoded callback settings sent along with the upload form
		if (ossCallbackUrl.get() != "") {
			ossFormFields.set("callback", toBase64(JSON.stringify(object : UTSJSONObject() {
				var callbackUrl: String = ossCallbackUrl.get()!!
				// The body is itself a JSON string, so it ends up stringified again inside the
				// outer callback JSON.
				var callbackBody: String = JSON.stringify(
					UTSJSONObject(
						Map<String, Any?>(
							utsArrayOf(
								utsArrayOf(
									"fileId", id.get()
								),
								utsArrayOf(
									"spaceId", spaceId
								)
							)
						)
					)
				)
				var callbackBodyType: String = "application/json"
			})));
		}
		// The file at filePath is sent under the form field name file to https plus the host.
		val options = UploadToOssOptions("https://" + result["host"].toString(10), ossFormFields, "file", filePath);
		if (onUploadProgress != null) {
			options.onUploadProgress = onUploadProgress;
		}
		return aliyun._uploadFileToOSS(options);
	}
}
