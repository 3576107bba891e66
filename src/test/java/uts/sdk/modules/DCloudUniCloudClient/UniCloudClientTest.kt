/*
 * Tests the uniCloud client from getUniCloud() against the local Cloud that CloudRun starts. The
 * tests cover function calls, an upload followed by a temp-URL read, database add and query,
 * cloud-object methods, a cancelled file pick, a wrong client secret and an unknown function. Each
 * uniCloud call returns a UTSPromise, which AppRun.await turns into a Kotlin Result. Successes are
 * unwrapped with getOrThrow, and failures go through error() to reach the UniCloudError fields.
 */
package uts.sdk.modules.DCloudUniCloudClient

import android.app.Activity
import com.garrerix.lxpk.AppRun
import io.dcloud.uniapp.appframe.activity.UniPageActivity
import io.dcloud.unicloud.getUniCloud
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.UTSPromise
import io.dcloud.uts.utsArrayOf
import java.io.File
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The uniCloud client (io.dcloud.unicloud's uniCloud, built from the app's UniCloudConfig) against the uniCloud replacement. */
@RunWith(RobolectricTestRunner::class)
class UniCloudClientTest {
    /**
     * Runs before every test, so the endpoint metadata is set before any getUniCloud() call in
     * that test; the first run also starts the Cloud through CloudRun's lazy property.
     */
    @Before
    fun start() = CloudRun.useCloud()

    /**
     * Builds the UTSJSONObject arguments and records the tests send, for example json("title" to
     * "三体", "year" to 2008) for one book.
     */
    private fun json(vararg pairs: Pair<String, Any?>) = UTSJSONObject(mapOf(*pairs))

    /**
     * Expects a failed Result: on success exceptionOrNull gives null and the cast throws, and a
     * failure of another type fails the cast too, so the test stops there.
     */
    private fun error(result: Result<*>) = result.exceptionOrNull() as UniCloudError

    /** How an app calls a cloud object's methods: a caller over the object that importObject gives. */
    private class TodoCaller(obj: InternalUniCloudCloudObject) : InternalUniCloudCloudObjectCaller(obj) {
        /**
         * Each method passes its name and its arguments to callMethod; add sends the title as its
         * single argument, and list sends none.
         */
        fun add(title: String): UTSPromise<UTSJSONObject> = _obj.callMethod("add", _getArgs(title))
        fun list(): UTSPromise<UTSJSONObject> = _obj.callMethod("list", _getArgs())
    }

    @Test
    fun callFunctionRunsTheFunctionWithTheCallersInfo() {
        // The three numbers are summed by the function and read back as a Number compared as a
        // Double: 1 + 2 + 3.5 = 6.5.
        val res = AppRun.await(getUniCloud().callFunction(UniCloudCallFunctionOptions("sum", json("numbers" to utsArrayOf(1, 2, 3.5))))).getOrThrow()
        assertEquals(6.5, (res.result["sum"] as Number).toDouble(), 0.0)
        // Besides the sum, the function's result carries the caller's info: the app id, the
        // platform "app", and a uid beginning "anonymous-".
        val caller = res.result["caller"] as UTSJSONObject
        assertEquals("__UNI__FAC64FF", caller["appId"])
        assertEquals("app", caller["uniPlatform"])
        assertTrue((caller["uid"] as String).startsWith("anonymous-"))
        assertTrue(res.requestId!!.isNotEmpty())
    }

    @Test
    fun uploadFileThenGetTempFileURLServesTheFile() {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "note.txt").apply { writeText("买牛奶，取快递") }
        var progress: UniCloudUploadProgress? = null
        // The callback keeps only the latest report and returns null, so the loaded == total check
        // below holds only if the last report covers the whole file.
        val uploaded = AppRun.await(getUniCloud().uploadFile(UniCloudUploadFileOptions(file.absolutePath, "notes/note.txt", onUploadProgress = { progress = it; null }))).getOrThrow()
        assertEquals(file.absolutePath, uploaded.filePath)
        assertEquals(progress!!.total, progress!!.loaded)

        // The fileID from the upload is turned into a URL, and reading that URL must give back the
        // same non-ASCII text.
        val urls = AppRun.await(getUniCloud().getTempFileURL(UniCloudGetTempFileURLOptions(utsArrayOf(uploaded.fileID)))).getOrThrow()
        assertEquals(uploaded.fileID, urls.fileList[0].fileID)
        assertEquals("买牛奶，取快递", URL(urls.fileList[0].tempFileURL).readText())
    }

    @Test
    fun databaseAddThenGetFindsTheRecord() {
        val books = getUniCloud().database().collection("books")
        val id = AppRun.await(books.add(json("title" to "三体", "year" to 2008))).getOrThrow().id
        AppRun.await(books.add(json("title" to "球状闪电", "year" to 2004))).getOrThrow()

        // Of the two records added, only the 2008 one matches the where filter, so exactly one
        // title comes back.
        val byYear = AppRun.await(books.where(json("year" to 2008)).get()).getOrThrow()
        assertEquals(listOf("三体"), byYear.data.map { it["title"] })
        // A fresh collection reference fetches by the id from add, and the year must come back as
        // the Int 2008.
        val byId = AppRun.await(getUniCloud().database().collection("books").doc(id).get()).getOrThrow()
        assertEquals(id, byId.data[0]["_id"])
        assertEquals(2008, byId.data[0]["year"])
    }

    @Test
    fun cloudObjectMethodsRunAndTheirErrorsReject() {
        val todo = TodoCaller(getUniCloud().importObject("todo", UniCloudImportObjectOptions(customUI = true)))
        val id = AppRun.await(todo.add("买牛奶")).getOrThrow()["id"] as String
        val list = AppRun.await(todo.list()).getOrThrow()["data"] as UTSArray<*>
        assertTrue(list.any { (it as UTSJSONObject)["_id"] == id })
        // A title of one space is rejected by the cloud object, and the promise fails with errCode
        // INVALID_PARAM.
        assertEquals("INVALID_PARAM", error(AppRun.await(todo.add(" "))).errCode)
    }

    @Test
    fun chooseAndUploadFileRejectsACancelledPick() {
        // The page activity is built first so that chooseAndUploadFile has a page from which to
        // start the picker.
        val page = Robolectric.buildActivity(UniPageActivity::class.java).setup().get()
        val upload = getUniCloud().chooseAndUploadFile(UniCloudChooseAndUploadFileOptions(type = "image", sourceType = utsArrayOf("album")))
        val picker = shadowOf(page).nextStartedActivityForResult
        // Answering the picker's own intent with RESULT_CANCELED and no data stands for the user
        // backing out, which must fail the upload promise.
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_CANCELED, null)
        val err = error(AppRun.await(upload))
        assertEquals("chooseAndUploadFile:fail user cancel", err.errMsg)
        assertEquals("SYSTEM_ERROR", err.errCode)
    }

    @Test
    fun aBadSignatureIsRefused() {
        // A second client for the same space and endpoint but with a wrong secret; its calls must
        // be refused, while the error still carries a request id.
        val other = getUniCloud().init(UniCloudInitOptions(provider = "aliyun", spaceId = CloudRun.cloud.spaceId, clientSecret = "not-the-secret", endpoint = CloudRun.cloud.baseUrl))
        val err = error(AppRun.await(other.callFunction(UniCloudCallFunctionOptions("echo"))))
        assertEquals("SIGNATURE_INVALID", err.errCode)
        assertTrue(err.requestId!!.isNotEmpty())
    }

    @Test
    fun aMissingFunctionIsReported() {
        // The error message names the missing function after the colon.
        val err = error(AppRun.await(getUniCloud().callFunction(UniCloudCallFunctionOptions("no-such-function"))))
        assertEquals("FUNCTION_NOT_FOUND", err.errCode)
        assertEquals("云函数不存在：no-such-function", err.errMsg)
    }
}
