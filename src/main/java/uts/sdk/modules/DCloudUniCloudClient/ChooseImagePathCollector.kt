/*
 * Appends each chosen image path as a new item to the shared result's tempFiles.
 */
package uts.sdk.modules.DCloudUniCloudClient

internal class ChooseImagePathCollector(private val result: CommonChooseResult) : (String, Number) -> Unit {
	override fun invoke(path: String, index: Number) {
		result.tempFiles.push(CommonChooseFileItem(path = path))
	}
}
