/*
 * Sets up the preview page's state and actions: a reactive PrivewData starting as empty strings
 * and 0 is handed to the onLoad handler, and saveFile and share later read its showTab and
 * img_url. When showTab equals 2, both actions download the URL first; otherwise they fetch image
 * info and use its local path. Setup exposes vData and returns the render closure built from
 * vData, saveFile, back and share.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.downloadFile
import io.dcloud.uniapp.extapi.getImageInfo
import io.dcloud.uniapp.extapi.showLoading
import io.dcloud.uniapp.framework.onLoad
import io.dcloud.uniapp.vue.SetupContext
import io.dcloud.uniapp.vue.getCurrentInstance
import io.dcloud.uniapp.vue.reactive
import io.dcloud.uts.numberEquals
import io.dcloud.uts.utsMapOf
import uts.sdk.modules.DCloudUniMedia.GetImageInfoOptions
import uts.sdk.modules.DCloudUniMedia.GetImageInfoSuccess
import uts.sdk.modules.DCloudUniNetwork.DownloadFileOptions
import uts.sdk.modules.DCloudUniNetwork.DownloadFileSuccess
import uts.sdk.modules.DCloudUniPrompt.ShowLoadingOptions

object GenPagesPriviewPriviewCompanionSetupClosure : (GenPagesPriviewPriview, SetupContext) -> Any {
    override fun invoke(__props: GenPagesPriviewPriview, ctx: SetupContext): Any {
        val expose = ctx.expose
        val __ins = getCurrentInstance()!!
        val _ctx = __ins.proxy as GenPagesPriviewPriview
        val _cache = __ins.renderCache
        val vData = reactive(PrivewData("", "", 0))
        onLoad(GenPagesPriviewPriviewCompanionSetupClosure1x1(vData))
        val back = GenPagesPriviewPriviewCompanionSetupBackClosure1x1
        
        fun genSaveVideoToPhotosAlbumFn() {
            showLoading(ShowLoadingOptions(title = "保存中", mask = true))
            downloadFile(DownloadFileOptions(url = vData.img_url,
                success = GenPagesPriviewPriviewCompanionSetupGenSaveVideoToPhotosAlbumFnClosure1x1,
                fail = GenPagesPriviewPriviewCompanionSetupGenSaveVideoToPhotosAlbumFnClosure1x2))
        }
        val saveVideoToPhotosAlbum = ::genSaveVideoToPhotosAlbumFn
        
        fun genSaveImageToPhotosAlbumFn() {
            getImageInfo(GetImageInfoOptions(src = vData.img_url,
                success = GenPagesPriviewPriviewCompanionSetupGenSaveImageToPhotosAlbumFnClosure1x1,
                fail = GenPagesPriviewPriviewCompanionSetupGenSaveImageToPhotosAlbumFnClosure1x2))
        }
        val saveImageToPhotosAlbum = ::genSaveImageToPhotosAlbumFn
        
        fun genSaveFileFn() {
            // numberEquals compares by numeric value, so any showTab other than 2, including the
            // initial 0, takes the image branch.
            if (numberEquals(vData.showTab, 2)) {
                // 保存视频
                saveVideoToPhotosAlbum()
            } else {
                saveImageToPhotosAlbum()
            }
        }
        val saveFile = ::genSaveFileFn
        
        // type picks a ShareType by ordinal, e.g. 0 is the first declared constant; a value
        // outside 0 until values().size throws ArrayIndexOutOfBoundsException.
        val share = fun(type: Int) {
            if (numberEquals(vData.showTab, 2)) {
                downloadFile(DownloadFileOptions(url = vData.img_url, success = fun(res: DownloadFileSuccess){
                    // The video branch passes both the downloaded temp file and the original URL,
                    // while the image branch below passes only the resolved local path.
                    shareVideoWithType(ShareType.values()[type], res.tempFilePath, vData.img_url)
                }))
            } else {
                getImageInfo(GetImageInfoOptions(src = vData.img_url, success = fun(res: GetImageInfoSuccess){
                    shareImageWithType(ShareType.values()[type], res.path)
                }))
            }
        }
        
        // Exposing vData lets a parent holding this instance read or change the same reactive
        // object the actions use.
        expose(utsMapOf("vData" to vData))
        return GenPagesPriviewPriviewCompanionSetupClosure1x2(vData, saveFile, back, share)
    }
}
