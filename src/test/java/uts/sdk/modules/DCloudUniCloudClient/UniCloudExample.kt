/*
 * Runs the README example once against the local Cloud and prints each step's result instead of
 * asserting it. The steps are a sum function call, an upload read back through its temp URL, a
 * picked photo uploaded by chooseAndUploadFile and fetched again, and a database add read back by
 * id. Each step awaits its UTSPromise with AppRun.await. A failed step ends the run at getOrThrow.
 */
package uts.sdk.modules.DCloudUniCloudClient

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import com.garrerix.lxpk.AppRun
import io.dcloud.uniapp.appframe.activity.UniPageActivity
import io.dcloud.unicloud.getUniCloud
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.utsArrayOf
import java.io.File
import java.net.URL
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The README's example: the app's uniCloud client, against the uniCloud replacement. */
@RunWith(RobolectricTestRunner::class)
class UniCloudExample {
    @Test
    fun run() {
        // Sets the endpoint metadata before the client is fetched, so every call below goes to the
        // local Cloud.
        CloudRun.useCloud()
        val uniCloud = getUniCloud()

        // The function sums 1, 2 and 3, and the printed result shows what it returns.
        val sum = AppRun.await(uniCloud.callFunction(UniCloudCallFunctionOptions("sum", UTSJSONObject(mapOf("numbers" to utsArrayOf(1, 2, 3)))))).getOrThrow()
        println("callFunction sum: " + JSON.stringify(sum.result))

        val file = File(RuntimeEnvironment.getApplication().filesDir, "hello.txt").apply { writeText("hello, uniCloud") }
        val uploaded = AppRun.await(uniCloud.uploadFile(UniCloudUploadFileOptions(file.absolutePath, "hello.txt"))).getOrThrow()
        val url = AppRun.await(uniCloud.getTempFileURL(UniCloudGetTempFileURLOptions(utsArrayOf(uploaded.fileID)))).getOrThrow().fileList[0].tempFileURL
        println("uploadFile, getTempFileURL: $url -> " + URL(url).readText())

        // chooseAndUploadFile: the page's picker starts, the user picks a photo, and it is uploaded.
        val page = Robolectric.buildActivity(UniPageActivity::class.java).setup().get()
        // The upload promise is created first and is still pending here; it settles only after the
        // picker is answered below.
        val chosen = uniCloud.chooseAndUploadFile(UniCloudChooseAndUploadFileOptions(type = "image", sourceType = utsArrayOf("album")))
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png")
        // An 8×8 PNG stands in for the photo the user picks.
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // Answers the picker's intent with RESULT_OK and the photo's file URI, which lets
        // chooseAndUploadFile read and upload it.
        shadowOf(page).receiveResult(shadowOf(page).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        val picked = AppRun.await(chosen).getOrThrow().tempFiles[0]
        // The picked file's url is passed to getTempFileURL as a fileID, and the bytes read from
        // the resulting URL are counted.
        val pickedUrl = AppRun.await(uniCloud.getTempFileURL(UniCloudGetTempFileURLOptions(utsArrayOf(picked.url!!)))).getOrThrow().fileList[0].tempFileURL
        println("chooseAndUploadFile: ${picked.name} -> ${picked.url}, ${URL(pickedUrl).readBytes().size} bytes at $pickedUrl")

        val todos = uniCloud.database().collection("todos")
        // The id from add is then used with doc(id) to read the same record back.
        val id = AppRun.await(todos.add(UTSJSONObject(mapOf("title" to "buy milk", "done" to false)))).getOrThrow().id
        val found = AppRun.await(todos.doc(id).get()).getOrThrow()
        println("database add, get: " + JSON.stringify(found.data))
    }
}
