/*
 * Takes a successful download and saves its temporary file to the photo album. The outcome goes to
 * SaveVideoSuccessHandler or SaveVideoFailureHandler, which also clear the loading indicator.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.saveVideoToPhotosAlbum
import uts.sdk.modules.DCloudUniMedia.SaveVideoToPhotosAlbumOptions
import uts.sdk.modules.DCloudUniNetwork.DownloadFileSuccess

object GenPagesPriviewPriviewCompanionSetupGenSaveVideoToPhotosAlbumFnClosure1x1 : (DownloadFileSuccess) -> Unit {

    override fun invoke(res: DownloadFileSuccess) {
        saveVideoToPhotosAlbum(
            SaveVideoToPhotosAlbumOptions(
                filePath = res.tempFilePath,
                success = SaveVideoSuccessHandler,
                fail = SaveVideoFailureHandler
            )
        )
    }
}
