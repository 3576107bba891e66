/*
 * Turns the end of a MediaTranscoder video job into calls on the CompressVideoOptions callbacks;
 * every outcome calls complete after success or fail.
 */
package uts.sdk.modules.DCloudUniMedia

import io.dcloud.uts.androidtranscoder.MediaTranscoder
import java.io.File

open class MediaTranscoderListener1 (var inPath: String,var outPath: String,var options: CompressVideoOptions) : MediaTranscoder.Listener {

  // 视频压缩成功
  override fun onTranscodeCompleted() {
    val outFile = File(outPath);
    // A completed job still reports error 1101004 if no output file exists.
    if (outFile.exists() == true) {
      // Length in bytes becomes whole kilobytes, e.g. 2,500,000 / 1024 = 2441.
      val result = CompressVideoSuccess("file://" + outPath, outFile.length() / 1024);
      options?.success?.invoke(result);
      options?.complete?.invoke(result);
    } else {
      // 失败回调
      val res = MediaErrorImpl(1101004, uniError_CompressVideo);
      options?.fail?.invoke(res);
      options?.complete?.invoke(res);
    }
  }

  override fun onTranscodeProgress(progress: Double) {}

  override fun onTranscodeCanceled() {
    // 失败回调
    val res = MediaErrorImpl(1101004, uniError_CompressVideo);
    options?.fail?.invoke(res);
    options?.complete?.invoke(res);
  }

  /**
   * Failure uses code 1101010, while cancel uses 1101004.
   */
  override fun onTranscodeFailed(exception: Exception) {
    // 失败回调
    val res = MediaErrorImpl(1101010, uniError_CompressVideo);
    options?.fail?.invoke(res);
    options?.complete?.invoke(res);
  }

}
