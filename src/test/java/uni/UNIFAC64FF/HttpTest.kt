package uni.UNIFAC64FF

import android.graphics.Bitmap
import android.graphics.Color
import com.garrerix.lxpk.AppRun
import io.dcloud.uniapp.appframe.activity.UniPageActivity
import io.dcloud.uniapp.extapi.getStorageSync
import io.dcloud.uniapp.extapi.setStorageSync
import io.dcloud.uts.JSON
import io.dcloud.uts.UTSArray
import io.dcloud.uts.UTSJSONObject
import io.dcloud.uts.utsArrayOf
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The app's data layer (http.kt, Api.kt, the entry file's functions) against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class HttpTest {
    @Before
    fun start() {
        AppRun.useBackend()
        Robolectric.buildActivity(UniPageActivity::class.java).setup()
    }

    private fun json(vararg pairs: Pair<String, Any?>) = UTSJSONObject(mapOf(*pairs))

    private fun post(url: String, data: UTSJSONObject? = null) = AppRun.await(http.post(RequestParam(url, data)))

    private fun login(mobile: String) {
        post(Api.getCode, json("mobile" to mobile)).getOrThrow()
        val res = post(Api.phoneLogin, json("mobile" to mobile, "code" to AppRun.backend.smsCode(mobile))).getOrThrow() as UTSJSONObject
        setUid(res.getString("uid")!!)
        setStorageSync("isLogin", true)
    }

    @Test
    fun deviceInitRegistersTheDeviceWithItsIdentifiers() {
        val res = post(Api.deviceInit).getOrThrow() as UTSJSONObject
        setUid(res.getString("uid")!!)
        setDeviceId(res.getString("device_id")!!)
        assertEquals(res.getString("uid"), getStorageSync("uid"))
        assertEquals(res.getString("device_id"), commonParam.device_id)
        assertTrue(commonParam.uuid.isNotEmpty())
        assertTrue(commonParam.androidid.isNotEmpty())
    }

    @Test
    fun smsLoginRefusesAWrongCodeAndAcceptsTheSentOne() {
        val mobile = "13900000001"
        post(Api.getCode, json("mobile" to mobile)).getOrThrow()
        val code = AppRun.backend.smsCode(mobile)!!
        val wrong = post(Api.phoneLogin, json("mobile" to mobile, "code" to if (code == "0000") "1111" else "0000"))
        assertEquals("验证码错误", wrong.exceptionOrNull()!!.message)
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast())

        val res = post(Api.phoneLogin, json("mobile" to mobile, "code" to code)).getOrThrow() as UTSJSONObject
        setUid(res.getString("uid")!!)
        setStorageSync("isLogin", true)
        AppRun.await(freshUserInfo()).getOrThrow()
        assertEquals(mobile, userInfo.phone)
    }

    @Test
    fun homeFeedParsesIntoTheAppsClasses() {
        val res = post(Api.homeTab0).getOrThrow()
        val feed = JSON.parse<UTSArray<HomeDataRes>>(JSON.stringify(res))
        assertTrue(feed.isNotEmpty())
        assertTrue(feed[0].product.isNotEmpty())
        assertTrue(feed[0].detail[0].title.isNotEmpty())
        assertTrue(feed[0].detail[0].img_url.startsWith(AppRun.backend.baseUrl))
    }

    @Test
    fun uploadCreateAlbumAndDelete() {
        val face = File(RuntimeEnvironment.getApplication().cacheDir, "face.png")
        val bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(200, 150, 120)) }
        face.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val imgUrl = AppRun.await(http.upload(face.absolutePath, "face.png")).getOrThrow()
        assertTrue(imgUrl.startsWith(cdnUrl + "camera/user_upload/") && imgUrl.endsWith(".png"))

        val template = JSON.parse<UTSArray<HomeDataRes>>(JSON.stringify(post(Api.homeTab0).getOrThrow()))[0].detail[0]
        val result = post(Api.createImg, json("img_url" to imgUrl, "title" to template.title, "id" to template.id)).getOrThrow() as String
        assertTrue(result.startsWith(cdnUrl))

        val album = JSON.parse<UTSArray<Record>>(JSON.stringify(post(Api.recordList, json("login" to false)).getOrThrow()))
        val record = album.first { it.img_url == result }
        assertEquals(1, record.is_end.toInt())
        post(Api.delRecord, json("ids" to utsArrayOf(record.record_id))).getOrThrow()
        val after = JSON.parse<UTSArray<Record>>(JSON.stringify(post(Api.recordList, json("login" to false)).getOrThrow()))
        assertFalse(after.any { it.record_id == record.record_id })
    }

    @Test
    fun subscriptionConfigAndAnUnpaidOrder() {
        login("13900000002")
        val config = JSON.parse<VipConfigRes>(JSON.stringify(post(Api.vipConfig).getOrThrow()))
        val plan = config.vip_conf[0]
        val res = post(Api.pay, json("vip_type" to plan.vip_type, "pay_type" to plan.pay_type[0])).getOrThrow()
        val order = JSON.parse<OrderInfo>(JSON.stringify(res))
        assertTrue(order.orderStr.isNotEmpty())
        AppRun.await(freshUserInfo()).getOrThrow()
        assertEquals(0, userInfo.vip_type.toInt())
    }
}
