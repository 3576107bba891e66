/*
 * Shares the current img_url as a video or an image. When showTab is 2, it downloads the file
 * first. Otherwise it reads image info to get a local path.
 */
package uni.UNIFAC64FF

import io.dcloud.uniapp.extapi.downloadFile as uni_downloadFile
import io.dcloud.uniapp.extapi.getImageInfo as uni_getImageInfo
import io.dcloud.uts.numberEquals
import uts.sdk.modules.DCloudUniMedia.GetImageInfoOptions
import uts.sdk.modules.DCloudUniNetwork.DownloadFileOptions

class GenPagesSelectSelectCompanionSetupShareClosure1x1(
	private val vData: SelectData,
) : (Int) -> Unit {
    /**
     * type indexes ShareType.values(), so it must lie between 0 and the enum size minus one, or
     * the lookup throws; for example, type 1 selects the second constant.
     */
    override fun invoke(type: Int) {
        // The video path also passes the remote url alongside the downloaded temp file.
        if (numberEquals(vData.showTab, 2)) {
			uni_downloadFile(DownloadFileOptions(
				url = vData.img_url,
				success = { res ->
					shareVideoWithType(ShareType.values()[type], res.tempFilePath, vData.img_url)
				}
			))
		} else {
			uni_getImageInfo(GetImageInfoOptions(
				src = vData.img_url,
				success = { res ->
					shareImageWithType(ShareType.values()[type], res.path)
				}
			))
		}
	}
}
