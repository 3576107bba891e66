/*
 * Takes the result of an image-info lookup and saves the image at its reported local path to the
 * photo album. The outcome goes to SaveImageSuccessHandler or SaveImageFailureHandler.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.saveImageToPhotosAlbum
import uts.sdk.modules.DCloudUniMedia.GetImageInfoSuccess
import uts.sdk.modules.DCloudUniMedia.SaveImageToPhotosAlbumOptions

object GenPagesPriviewPriviewCompanionSetupGenSaveImageToPhotosAlbumFnClosure1x1 : (GetImageInfoSuccess) -> Unit {

    override fun invoke(res: GetImageInfoSuccess) {
        saveImageToPhotosAlbum(
            SaveImageToPhotosAlbumOptions(
                filePath = res.path,
                success = SaveImageSuccessHandler,
                fail = SaveImageFailureHandler
            )
        );
    }
}
