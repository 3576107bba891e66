/*
 * Copies a bitmap or an existing file into a shareData folder under the app's external files
 * directory, and builds a readable content URI string for such a file. Both save methods do the
 * disk work on the io scheduler. They report on the main thread with (true, file), or with (false,
 * null) on any error. Each save first empties the folder, so only the newest saved file remains;
 * its result can then go to getFileUri.
 */
package utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

object FileUtils {

    /**
     * 保存Bitmap
     * @param context
     * @param bitmap 要保存的图片
     * @param callback 保存后的回调，返回保存后的文件（出错时为null）
     */
    fun saveBitmap(context: Context, bitmap: Bitmap, callback: (Boolean, File?) -> Unit) {
        // The empty string only starts a one-item stream, and map ignores its value.
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .map { _ ->
                val timeStamp = System.currentTimeMillis()
                // A millisecond count of 123 gives img_123.jpg.
                val filePath = String.format("img_%s.jpg", timeStamp)
                val file = File(context.getExternalFilesDir(null), "shareData")
                // On first use the folder is only created. Otherwise its plain files, but not
                // subfolders, are deleted, so any file returned by an earlier save no longer
                // exists.
                if (!file.exists()) file.mkdirs()
                else {
                    // 清空目录中旧的文件
                    file.listFiles()?.forEach { if (it.isFile) it.delete() }
                }
                val targetFile = File(file, filePath)
                val fos = FileOutputStream(targetFile)
                val bos = BufferedOutputStream(fos)
                // JPEG at quality 90 is lossy and keeps no alpha, unlike the PNG bytes from
                // BitmapUtil.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos)
                bos.flush()
                bos.close()
                fos.close()
                return@map targetFile
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onComplete = {},
                onError = { it.printStackTrace(); callback(false, null) },
                onNext = { file ->
                    callback(true, file)
                }
            )
    }

    /**
     * 获取文件Uri，并授予微信读取权限
     * @param context
     * @param file 要分享的文件
     */
    fun getFileUri(context: Context, file: File ?): String?{
        // A null or missing file yields null without touching the provider or granting anything.
        return if(file?.exists() == true) {
            // getUriForFile throws IllegalArgumentException unless this authority names a
            // FileProvider whose paths cover the file.
            val fileUri =
            FileProvider.getUriForFile(
                context,
                context.packageName + ".wechatShare",
                file)
            // Access goes to the fixed package id directly because the URI leaves as a string, not
            // in an Intent carrying the flag.
            context.grantUriPermission("com.tencent.mm", fileUri, Intent.FLAG_GRANT_READ_URI_PERMISSION)
            fileUri.toString()
        } else null
    }

    /**
     * 保存File
     * @param context
     * @param file 要保存的文件
     * @param callback 保存后的回调，返回保存后的文件（出错时为null）
     */
    fun saveFile(context: Context, file: File, callback: (Boolean, File?) -> Unit) {
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .map { _ ->
                val timeStamp = System.currentTimeMillis()
                // The timestamp is prefixed to the original name, so photo.png at count 123
                // becomes 123_photo.png.
                val filePath = String.format("%s_" + file.name, timeStamp)
                val targetFolder = File(context.getExternalFilesDir(null), "shareData")
                if (!targetFolder.exists()) targetFolder.mkdirs()
                else {
                    // 清空目录中旧的文件
                    targetFolder.listFiles()?.forEach { if (it.isFile) it.delete() }
                }
                val targetFile = File(targetFolder, filePath)
                val fos = FileOutputStream(targetFile)
                val bos = BufferedOutputStream(fos)
                // Both use blocks close their streams once copying ends, even when it throws.
                FileInputStream(file).use { input -> bos.use { input.copyTo(it) } }
                bos.flush()
                bos.close()
                fos.close()
                return@map targetFile
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onComplete = {},
                onError = { it.printStackTrace(); callback(false, null) },
                onNext = { targetFile ->
                    callback(true, targetFile)
                }
            )
    }


}
