/*
 * Sends a POST request whose JSON body is AES-CBC encrypted with http.key and http.iv, and returns
 * a promise of the decrypted reply. The invoke method waits for http.init, puts commonParam under
 * "payload" in the request data, encrypts the data and passes it to uni_request as a string. On
 * success the reply is decrypted, parsed as DefaultRes and resolved or rejected by its code. Parse
 * failures, error codes and network failures show a bottom toast and then reject.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.request as uni_request
import io.dcloud.uniapp.extapi.showToast as uni_showToast
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniNetwork.RequestOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions
import uts.sdk.modules.tqEncrypt.aesCBCDecryptSync
import uts.sdk.modules.tqEncrypt.aesCBCEncryptSync

object HttpCompanionPostClosure : (RequestParam) -> UTSPromise<Any> {
    override fun invoke(
        param: RequestParam,
    ): UTSPromise<Any> = wrapUTSPromise {
        // Awaited first so that init has filled commonParam, which is attached below as payload.
        await(http.init())
        // A null data is replaced with an empty object so the payload can be set; existing data is
        // changed in place, so the caller's RequestParam also holds the payload afterwards.
        if (param.data == null) {
            param.data = UTSJSONObject();
        }
        (param.data as UTSJSONObject).set("payload", commonParam);
        return@wrapUTSPromise UTSPromise<Any>(
            fun(reslove, reject){
                /** 请求网络，接口请求统一封装方法    */
                uni_request<String>(
                    RequestOptions(
                        url = param.router,
                        data = aesCBCEncryptSync(JSON.stringify(param.data), http.key, http.iv),
                        method = "POST",
                        dataType = "string",
                        success = fun(res) {
                            try {
                                // Both !! operators throw when the body or the parse result is
                                // null, and the catch below turns that, like any decrypt or parse
                                // error, into the fixed parse-failure rejection.
                                val data:DefaultRes= JSON.parse(aesCBCDecryptSync(res.data!!, http.key, http.iv))!!
                       
                                // Code 200 with data resolves with the data, while code 200
                                // without data resolves with the message string, so callers can
                                // get either type; any other code, for example 500, toasts the
                                // message and rejects with it.
                                if (numberEquals(data.code, 200) && data.data != null) {
                                    val d=data.data as Any
                                    reslove( d ) 
                                }else if(numberEquals(data.code, 200) && data.data == null){
                                    reslove(data.message)
                                }
                                 else {
                                    uni_showToast(
                                        ShowToastOptions(
                                            title = data.message,
                                            position = "bottom"
                                        )
                                    )
                                    reject(data.message)
                                }
                              
                            } catch (e: Throwable) {
                                 
                                uni_showToast(
                                    ShowToastOptions(
                                        title = "数据解析失败",
                                        position = "bottom"
                                    )
                                )
                                 reject("数据解析失败")
                            }
                        },
                        fail = fun(res) {
                            // This handles transport failures; the rejection carries only the
                            // fixed text, not the details in res.
                            uni_showToast(
                                ShowToastOptions(
                                    title = "网络错误",
                                    position = "bottom"
                                )
                            )
                            reject("网络错误")
                        }
                    )
                )
            },
        )
    }
}
