/*
 * Turns a bitmap into PNG bytes in memory, or returns null if encoding throws.
 */
package utils

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

object BitmapUtil {
    fun bitmapToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray? {
        val output = ByteArrayOutputStream()
        try {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, output)
            // Recycling happens only after compress has read the pixels, so callers must not touch
            // bmp afterwards.
            if (needRecycle) {
                bmp.recycle()
            }
            return output.toByteArray()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        } finally {
            output.close()
        }
        return null
    }
}
