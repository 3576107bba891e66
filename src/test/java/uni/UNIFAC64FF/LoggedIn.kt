package uni.UNIFAC64FF

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import com.garrerix.lxpk.AppRun
import com.garrerix.lxpk.Screen
import io.dcloud.uniapp.extapi.setStorageSync
import java.io.ByteArrayOutputStream

/** The first launch of a user who has logged in: what the login handlers store (uid, device_id, isLogin) and the backend's user with its phone. */
internal fun launchLoggedIn(phone: String, freeNum: Int = 3, vipType: Int = 0): Pair<Activity, String> {
    // The backend is set up before anything is stored or launched, so the uid it hands out is the
    // one the app finds.
    AppRun.useBackend()
    val (uid, device) = AppRun.backend.signedIn(phone, vipType, freeNum)
    // All three keys are written before the launch, so the index page starts as logged in.
    setUid(uid)
    setDeviceId(device)
    setStorageSync("isLogin", true)
    val index = AppRun.launchToIndex()
    return index to uid
}

/** A photo of a face as a camera saves it: a JPEG. */
internal fun facePhoto(): ByteArray {
    // 300x400 is the size PreviewTest looks for in the processed picture.
    val bitmap = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.rgb(120, 160, 200))
    canvas.drawOval(60f, 80f, 240f, 320f, Paint().apply { color = Color.rgb(230, 190, 160) })
    return ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
}

/** The index page's subscribe popup, which the server shows to a user without VIP, closed. */
internal fun closeSubscribePopup(root: View) {
    Screen.tap(root, "暂不订阅")
    // The tap only starts the close, and later taps could still hit the popup until it is gone.
    AppRun.waitFor { Screen.onScreen(root, "暂不订阅") == null }
}

/** The row of the five share targets' images. */
internal fun shareRow(page: Activity): List<View> = AppRun.onMain {
    // single fails the test unless exactly one group holds five image views and nothing else.
    Screen.views(page.window.decorView, ViewGroup::class.java).single { row ->
        row.childCount == 5 && (0 until row.childCount).all { row.getChildAt(it) is io.dcloud.uniapp.ui.view.UniImageView }
    }.let { row -> (0 until 5).map { row.getChildAt(it) } }
}
