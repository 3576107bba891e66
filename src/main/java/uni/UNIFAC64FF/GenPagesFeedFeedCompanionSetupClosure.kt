/*
 * Sets up the feed page, which collects a complaint. A reactive FeedData holds the form, and the
 * image closures and submit all edit that same object. The returned render closure reads it too.
 * Submitting checks the fields in a fixed order, uploads images still held as local files, then
 * posts the complaint and clears part of the form.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.hideLoading
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.extapi.showToast
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.await
import io.dcloud.uts.compareTo
import io.dcloud.uts.console
import io.dcloud.uts.inc
import io.dcloud.uts.numberEquals
import io.dcloud.uts.wrapUTSPromise
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions
import uts.sdk.modules.DCloudUniPrompt.ShowToastOptions

object GenPagesFeedFeedCompanionSetupClosure : (GenPagesFeedFeed) -> Any {
    override fun invoke(__props: GenPagesFeedFeed): Any {
        // The non-null assertion throws unless this runs while a component instance is being set
        // up.
        val __ins = getCurrentInstance()!!
        val feed = __ins.proxy as GenPagesFeedFeed
        val __ctx = __ins.renderCache
        val data = reactive(FeedData("投诉和举报", UTSArray(), "", "", ""))

        val back: () -> Unit = GenPagesFeedFeedCompanionSetupBackClosure1x1

        val chooseImage: () -> Unit = GenPagesFeedFeedCompanionSetupChooseImageClosure1x1(data)
        val removeImage: (index: Number) -> Unit = GenPagesFeedFeedCompanionSetupRemoveImageClosure1x1(data)
        val previewImage: (index: Number) -> Unit = GenPagesFeedFeedCompanionSetupPreviewImageClosure1x1(data)
        fun submit(): UTSPromise<Unit> {
            return genSubmitFn(data)
        }

        return GenPagesFeedFeedCompanionSetupClosure1x1(data, chooseImage, ::submit, back, previewImage, removeImage)
    }
}

private fun genSubmitFn(vData: FeedData): UTSPromise<Unit> {
    return wrapUTSPromise(suspend w@{
        // The nested checks run in order and stop at the first failure, so a nine-character
        // description shows only the first toast and nothing is uploaded; imageList is bound only
        // when all four checks pass.
        var imageList = if (vData.desc.length < 10) {
            showToast(ShowToastOptions(
                title = "请先详细描述您的问题(至少十个字)",
                position = "bottom"
            ))
            return@w
        } else {
            if (vData.require.length < 10) {
                showToast(ShowToastOptions(
                    title = "请先详细描述您的诉求(至少十个字)",
                    position = "bottom"
                ))
                return@w
            } else {
                if (numberEquals(vData.imageList.length, 0)) {
                    showToast(ShowToastOptions(
                        title = "请您至少提交一张图片",
                        position = "bottom"
                    ))
                    return@w
                } else if (vData.contact.length > 0) {
                    vData.imageList
                } else {
                    showToast(ShowToastOptions(
                        title = "请您补充您的联系方式以便我们联系到您",
                        position = "bottom"
                    ))
                    return@w
                }
            }
        }
        showLoading(ShowLoadingOptions(
            title = "提交中",
            mask = true
        ))
        try {
            // Upload local files and replace their paths with the uploaded results
            run {
                var index: Number = 0
                // The checks above bind imageList to vData.imageList itself, so this loop edits the
                // stored list in place and the later post sees the uploaded results.
                while (index < imageList.length) {
                    // Only entries starting with "file" are uploaded, one at a time; because each
                    // result replaces its entry in the stored list, a resubmit after a failed post
                    // skips images already uploaded.
                    if (imageList[index].startsWith("file")) {
                        var e = await(http.upload(imageList[index], imageList[index]))
                        imageList[index] = e
                    }
                    index++
                }
            }
            console.log(JSON.stringify(vData.imageList))
            // The closure building the request receives vData after the loop has replaced the
            // local paths.
            var inDb = await(http.post(RequestParam(Api.complaint, GenPagesFeedFeedCompanionSetupGenSubmitFnResClosure1x1x1(vData))))
            hideLoading()
            showToast(ShowToastOptions(
                title = "投诉已提交"
            ))
            // Only the images and the description are reset; the other fields keep their values
            // for the next submission.
            vData.imageList = UTSArray()
            vData.desc = ""
        }
         catch (err: Throwable) {
            // A failed upload or post lands here, which hides the loading dialog without showing
            // any toast.
            console.log(JSON.stringify(err))
            hideLoading()
        }
    })
}
