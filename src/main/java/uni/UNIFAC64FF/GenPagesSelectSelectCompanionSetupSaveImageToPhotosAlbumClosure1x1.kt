/*
 * Forwards to genSaveImageToPhotosAlbumFn with the captured SelectData, adding nothing else.
 */
package uni.UNIFAC64FF

class GenPagesSelectSelectCompanionSetupSaveImageToPhotosAlbumClosure1x1(
	private val vData: SelectData,
) : () -> Unit {
    override fun invoke() {
        genSaveImageToPhotosAlbumFn(vData)
	}
}
