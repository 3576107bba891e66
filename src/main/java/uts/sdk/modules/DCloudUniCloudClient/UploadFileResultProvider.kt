/*
 * Builds the upload result on demand and reads the file ID from the reference at call time, so any
 * value set before that call is used.
 */
package uts.sdk.modules.DCloudUniCloudClient

import kotlin.jvm.internal.Ref

internal class UploadFileResultProvider internal constructor(
  private val filePath: String,
  private val fileID: Ref.ObjectRef<String>
): (() -> UniCloudUploadFileResult) {
  override fun invoke(): UniCloudUploadFileResult {
    return UniCloudUploadFileResult(
      fileID = fileID.element,
      filePath = filePath
    )
  }
}
