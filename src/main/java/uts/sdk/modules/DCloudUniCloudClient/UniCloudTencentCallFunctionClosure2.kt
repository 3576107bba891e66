/*
 * Turns a cloud function's raw response into a call result, or throws an error when the response
 * has no "data". The requestId is read first, so both paths can carry it. If "data" holds a
 * "response_data" string, that string is parsed as JSON into a UTSJSONObject and returned with the
 * requestId. If "data" has no "response_data", an empty object is returned instead. If "data" is
 * missing, the error is built from "message" and "code", or from the SYSTEM_ERROR entries when
 * those are absent.
 */
package uts.sdk.modules.DCloudUniCloudClient

import io.dcloud.uts.JSON
import io.dcloud.uts.Map
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.globalError
import io.dcloud.uts.utsArrayOf

internal object UniCloudTencentCallFunctionClosure2 : (UTSJSONObject) -> UniCloudCallFunctionResult<UTSJSONObject> {
    override fun invoke(res: UTSJSONObject): UniCloudCallFunctionResult<UTSJSONObject> {
        // A missing requestId becomes an empty string, so both the result and the error detail
        // always get a String.
        val requestId: String = (if (res["requestId"] != null) {
            res["requestId"] as String;
        } else {
            "";
        });

        if (res["data"] != null) {

            val obj = res["data"] as UTSJSONObject;
            if (obj["response_data"] != null) {
                val data = obj["response_data"] as String;
                // Parse errors are recorded per thread in globalError instead of being thrown.
                globalError[Thread.currentThread().name] = null;
                // The thread's slot is cleared just above, so any value found there after this
                // block belongs to this parse and not to an earlier one.
                val result = try {
                    JSON.cacheParseGson.fromJson<UTSJSONObject>(
                        data,
                        UniCloudTencentCallFunctionInvokeInlinedParseTypeDefaultClosure2x1().type
                    );
                } catch (e: Exception) {
                    globalError[Thread.currentThread().name] = e;
                    null;
                };
                return UniCloudCallFunctionResult(
                    result!!,
                    requestId
                );
            }

            // A "data" object without "response_data" still counts as success, with an empty
            // object as the result.
            return UniCloudCallFunctionResult(
                UTSJSONObject(), requestId
            );
        } else {

            // The cast covers both branches, so the fallback entry and a supplied message must
            // each be a String.
            var errMsg = (if (res["message"] == null) {
                ERROR_MESSAGE["SYSTEM_ERROR"];
            } else {
                res["message"];
            }) as String;

            // The requestId goes into the error's detail object, so a failed call can still be
            // traced to its request.
            throw createUniCloudError(
                errMsg,
                (if (res["code"] == null) {
                    ERROR_CODE["SYSTEM_ERROR"];
                } else {
                    res["code"];
                }) as String,
                UTSJSONObject(Map(utsArrayOf(
                    utsArrayOf("requestId", requestId)
                ))),
            );
        }
    }
}
