/*
 * Uploads a local file with a form POST to the storage endpoint held in url and resolves with the
 * public address the file will have. The extension comes from get_suffix, and a 10-character
 * random_string builds a key under camera/user_upload/. That key goes into the form data with the
 * policy, OSSAccessKeyId and signature values from outer scope, and cdnUrl plus the same key is
 * the result. Upload progress is only logged, and failures reject with one fixed message.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.showModal as uni_showModal
import io.dcloud.uniapp.extapi.uploadFile as uni_uploadFile
import io.dcloud.uts.Map
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.console
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsArrayOf
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniNetwork.UploadFileOptions
import uts.sdk.modules.DCloudUniPrompt.ShowModalOptions

object HttpCompanionUploadClosure : (String, String) -> UTSPromise<String> {
    override fun invoke(
        imageSrc: String,
        name: String,
    ): UTSPromise<String> = wrapUTSPromise {
        /**
         * 阿里云oss客户端直传文件
         * param imageSrc 图片路径
         * param name 图片文件名
         */
       
        var suffix = await(get_suffix(imageSrc))

        // For suffix "jpg" this gives camera/user_upload/ plus 10 random characters plus ".jpg".
        // The random part gives repeated uploads of the same file different names, but collisions
        // are not checked.
        var key = "camera/user_upload/" + random_string(10) + "." + suffix;
        // Awaiting the inner promise makes the outer promise settle with the URL string or with
        // the rejection text.
        return@wrapUTSPromise await(UTSPromise<String>(fun(reslove, reject){
            // The task is kept so that a progress listener can be attached once the upload has
            // started.
            var task = uni_uploadFile(
                UploadFileOptions(
                    url = url,
                    filePath = imageSrc,
                    formData = UTSJSONObject(
                        map= Map(
                            utsArrayOf(
                                utsArrayOf(
                                    "name",
                                    name
                                ),
                                utsArrayOf(
                                    "key",
                                    key
                                ),
                                utsArrayOf(
                                    "policy",
                                    policy
                                ),
                                utsArrayOf(
                                    "OSSAccessKeyId",
                                    OSSAccessKeyId
                                ),
                                utsArrayOf(
                                    "success_action_status",
                                    "200"
                                ),
                                utsArrayOf(
                                    "signature",
                                    signature
                                )
                            )
                        )
                    ),
                    timeout = 10000,
                    success = fun(res) {
                        console.log("uploadImage success, res is:", res.statusCode);
                        console.log(cdnUrl+key)
                        // The form asks the server to answer 200 on success, so only 200 counts.
                        // Any other status, for example 403, rejects silently, without the modal
                        // the fail path shows.
                        if (numberEquals(res.statusCode, 200)) {
                            reslove(cdnUrl+key)
                        } else {
                            reject("上传失败请重新选择图片")
                        }
                       
                    },
                    fail = fun(err) {
                        console.log("uploadImage fail", err);
                        // The modal shows the platform's errMsg with only a confirm button, but
                        // the rejection still uses the same fixed text as a non-200 status.
                        uni_showModal(
                            ShowModalOptions(
                                content = err.errMsg,
                                showCancel = false
                            )
                        );
                        reject("上传失败请重新选择图片")
                    },
                    complete = fun(res) {}
                )
            )
            // Progress values are only logged and are not passed on to the caller.
            task.onProgressUpdate(fun(res) {
                console.log(res.progress);
            });
        }))
    }
}
