package uts.sdk.modules.DCloudUniCloudClient

import com.garrerix.lxpk.AppRun
import io.dcloud.unicloud.getUniCloud
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.utsArrayOf
import java.io.File
import java.net.URL
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The README's example: the app's uniCloud client, against the uniCloud replacement. */
@RunWith(RobolectricTestRunner::class)
class UniCloudExample {
    @Test
    fun run() {
        CloudRun.useCloud()
        val uniCloud = getUniCloud()

        val sum = AppRun.await(uniCloud.callFunction(UniCloudCallFunctionOptions("sum", UTSJSONObject(mapOf("numbers" to utsArrayOf(1, 2, 3)))))).getOrThrow()
        println("callFunction sum: " + JSON.stringify(sum.result))

        val file = File(RuntimeEnvironment.getApplication().filesDir, "hello.txt").apply { writeText("hello, uniCloud") }
        val uploaded = AppRun.await(uniCloud.uploadFile(UniCloudUploadFileOptions(file.absolutePath, "hello.txt"))).getOrThrow()
        val url = AppRun.await(uniCloud.getTempFileURL(UniCloudGetTempFileURLOptions(utsArrayOf(uploaded.fileID)))).getOrThrow().fileList[0].tempFileURL
        println("uploadFile, getTempFileURL: $url -> " + URL(url).readText())

        val todos = uniCloud.database().collection("todos")
        val id = AppRun.await(todos.add(UTSJSONObject(mapOf("title" to "buy milk", "done" to false)))).getOrThrow().id
        val found = AppRun.await(todos.doc(id).get()).getOrThrow()
        println("database add, get: " + JSON.stringify(found.data))
    }
}
